/*
 * Binds one text label per list row for two kinds of item, and the type fixed at construction
 * chooses the binding. Chemical rows show the item's text on a rounded background that is stroked
 * and filled in the item's own color. Employee rows show the label and switch the text style and
 * weight with the selection state.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.List;

public final class ChemicalOrEmployeeAdapter extends BaseQuickAdapter {
    // 0: employee items, otherwise chemical items
    public final int type;

    public ChemicalOrEmployeeAdapter(int layoutResId, int flag, List data) {
        super(layoutResId, data);
        this.type = flag;
    }
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // Any type other than 0 falls into the default branch and casts items to ChemicalRaw, so
        // the list data must match the type or the cast throws ClassCastException.
        switch (type) {
            default: {
                ChemicalRaw rawEntity = (ChemicalRaw) item;
                TextView chemicalName = (TextView) helper.getView(R.id.number);
                chemicalName.setText(rawEntity.getString());
                Drawable drawable = DrawableUtils.createStrokedDrawable(rawEntity.getColor(), 1, DeviceInfo2.dpToPx(15),  rawEntity.getColor());
                chemicalName.setBackgroundDrawable(drawable);
            }
            break;
            case 0: {
                SearchEmployeeEntity employee = (SearchEmployeeEntity) item;
                TextView empName = (TextView) helper.getView(R.id.number);
                empName.setText(employee.label);
                // A selected employee gets ThemeValues.paddingSmall and fake bold, and an
                // unselected one gets paddingLarge and normal weight; both are set on every bind,
                // so a recycled view never keeps the previous item's style.
                ColorResolver.styleText(empName, employee.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17)
                        .setFakeBoldText(employee.isSelected());
            }
            break;
        }
    }
}
