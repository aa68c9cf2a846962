/*
 * List adapter that draws employee rows in two ways. When it is built with a ChemicalSearchPage,
 * convert draws each SearchEmployeeEntity as a green rounded chip showing name and quantity. When
 * it is built with the other constructors, page stays null and convert leaves rendering to the
 * base adapter. bindText styles Employee2Entity items with a white stroke and theme selection
 * colours, and it styles every other item as a SearchEmployeeEntity with a selector background.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.Employee2Entity;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;

import com.ixbezo.washsystem.util.ContextKeeper;

import java.util.ArrayList;
import java.util.List;

public final class EmployeeSearchAdapter<T extends SelectableItem2> extends BaseSearchableRawObjectListAdapterExt<T> {
    /**
     * This is null for two of the three constructors, and convert uses that null to choose the
     * base rendering.
     */
    public final ChemicalSearchPage page;

    public EmployeeSearchAdapter(final ChemicalSearchPage page, final ArrayList<SearchEmployeeEntity> data) {
        super(R.layout.item_employee_standard, (List) data);
        this.page = page;
    }

    public EmployeeSearchAdapter(List data) {
        super(data);
        this.page = null;
    }

    public EmployeeSearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.page = null;
    }

    @Override
    public void convert(final BaseViewHolder helper, final T entity) {
        if (page == null) {
            super.convert(helper, entity);
            return;
        }
        // With a page set, every item must be a SearchEmployeeEntity, or the cast throws.
        final SearchEmployeeEntity item = (SearchEmployeeEntity) entity;
        final TextView view = (TextView) helper.getView(R.id.tv_employee_name);
        // The name and quantity are joined by a decoded separator.
        view.setText(item.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.quantity);
        view.setTextColor(page.getResources().getColor(R.color.white));
        view.setTextSize(18.0f);
        // The green fill gets a green2 stroke, and the stroke colour is resolved through
        // ContextKeeper's context rather than the page.
        ViewHelper.setStrokedBackground(view, R.color.standcolor_green_bg, ContextKeeper.getContext().getResources().getColor(R.color.green2), 1, 50);
    }

    @Override
    public final void bindText(int position, T item, TextView tv, BaseViewHolder holder) {
        // Selected items take ThemeValues.selectedColor and are drawn in fake bold; unselected
        // items take normalColor.
        if (item instanceof Employee2Entity) {
            Employee2Entity inspectionTypeEntity = (Employee2Entity) item;
            tv.setText(inspectionTypeEntity.getString());
            tv.setSelected(inspectionTypeEntity.isSelected());
            tv.setBackgroundResource(R.drawable.stroke_ffffff);
            ColorResolver.setTextColorAndSize(tv, inspectionTypeEntity.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor, 17.0F).setFakeBoldText(inspectionTypeEntity.isSelected());
            return;
        }
        // Any item that is not an Employee2Entity is cast to SearchEmployeeEntity. The
        // paddingSmall or paddingLarge theme value passed to applyTextStyle follows its selection.
        SearchEmployeeEntity spec = (SearchEmployeeEntity) item;
        tv.setText(spec.getString());
        tv.setSelected(spec.isSelected());
        tv.setBackgroundResource(R.drawable.price_small_set_selector);
        ColorResolver.applyTextStyle(tv, spec.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(spec.isSelected());
    }
}
