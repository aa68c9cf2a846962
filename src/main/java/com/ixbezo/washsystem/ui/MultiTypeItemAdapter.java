/*
 * Binds list rows in one of three styles, chosen once by the itemType given to the constructor
 * rather than per item. Type 0 shows a SuperTagEntity as a selectable tag, and type 1 shows a
 * ChemicalRaw as a rounded chip. Any other value shows a CraftTodoItemData as a row of three text
 * columns whose background follows its selection. Because itemType is fixed, every element of the
 * list must be of the class its branch casts to, or convert throws ClassCastException.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.SuperTagEntity;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.List;

public final class MultiTypeItemAdapter extends BaseQuickAdapter {
    /**
     * Fixed at construction; picks the convert branch for every row this adapter binds.
     */
    public final int itemType;

    public MultiTypeItemAdapter(int layoutResId, int itemType, List list) {
        super(layoutResId, list);
        this.itemType = itemType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        switch (this.itemType) {
            case 0: {
                SuperTagEntity superTagEntity = (SuperTagEntity) obj;
                TextView textView = (TextView) baseViewHolder.getView(R.id.text);
                textView.setText(superTagEntity.desc);
                // setSelected lets any state-dependent drawables or text colors on the view follow
                // the tag's selection.
                textView.setSelected(superTagEntity.isSelected());
                // Selected tags use ThemeValues.paddingSmall and fake bold; unselected ones use
                // ThemeValues.paddingLarge without bold, both at size 17.
                ColorResolver.applyTextStyle(textView, superTagEntity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(superTagEntity.isSelected());
                // Selected tags get a 1-wide administrator_red stroke with 0 dp corners.
                // Unselected ones have their background cleared, because a recycled view could
                // otherwise keep the stroke from an earlier selected row.
                if (superTagEntity.isSelected()) {
                    ViewHelper.setStrokedBackground(textView, 2131099703, ColorResolver.getColor(R.color.administrator_red), 1, DeviceInfo2.dpToPx(0.0f));
                    return;
                } else {
                    textView.setBackgroundDrawable(null);
                    return;
                }
            }
            case 1: {
                ChemicalRaw chemicalRaw = (ChemicalRaw) obj;
                TextView textView = (TextView) baseViewHolder.getView(R.id.text);
                textView.setText(chemicalRaw.getString());
                // The same color is used for fill and stroke, with a 15 dp corner radius converted
                // to pixels, so the chip is a solid rounded shape.
                int color = chemicalRaw.getColor();
                int strokeColor = chemicalRaw.getColor();
                textView.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(color, 1, DeviceInfo2.dpToPx(15.0f), strokeColor));
                return;
            }
            case 2: {
                CraftTodoItemData craftTodoItemData = (CraftTodoItemData) obj;
                TextView nameView = (TextView) baseViewHolder.getView(R.id.tvName);
                TextView specOrColorView = (TextView) baseViewHolder.getView(R.id.tvSpecOrColor);
                TextView stockView = (TextView) baseViewHolder.getView(R.id.tvStock);
                TextView numView = (TextView) baseViewHolder.getView(R.id.tvNum);
                TextView priceView = (TextView) baseViewHolder.getView(R.id.tvPrice);
                int textColor = ThemeValues.smallTextSize;
                // A null or whitespace-only column1 counts as absent; e.g. "  " shows tNo alone,
                // while "A" shows column1, the separator, then tNo.
                boolean hasColumn1 = craftTodoItemData.getColumn1() != null && !TextUtils.isEmpty(craftTodoItemData.getColumn1().trim());
                baseViewHolder.setText(R.id.tvName, !hasColumn1 ? craftTodoItemData.tNo : craftTodoItemData.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.tNo);
                // No null check here: string concatenation renders a null column2 or aTime as the
                // text null.
                baseViewHolder.setText(R.id.tvSpecOrColor, craftTodoItemData.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.aTime);
                baseViewHolder.setText(R.id.tvStock, craftTodoItemData.getColumn3());
                baseViewHolder.setTextColor(R.id.tvName, textColor);
                baseViewHolder.setTextColor(R.id.tvSpecOrColor, textColor);
                baseViewHolder.setTextColor(R.id.tvStock, textColor);
                int backgroundColor;
                // Selected rows get ThemeValues.paddingSmall as background color; all others get
                // ThemeValues.highlightColor.
                if (craftTodoItemData.isSelected()) {
                    backgroundColor = ThemeValues.paddingSmall;
                } else {
                    backgroundColor = ThemeValues.highlightColor;
                }
                // All three column ids are passed with the same color, and the view returned by
                // the outer call gets a filled drawable of that color.
                ColorResolver.setBackgroundAndGetView(backgroundColor, ColorResolver.setBackgroundAndGetView(backgroundColor, baseViewHolder.getView(R.id.tvName), baseViewHolder, R.id.tvSpecOrColor), baseViewHolder, R.id.tvStock).setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
                return;
            }
            // Any itemType other than 0, 1 or 2 binds exactly as type 2 does.
            default: {
                CraftTodoItemData craftTodoItemData = (CraftTodoItemData) obj;
                TextView nameView = (TextView) baseViewHolder.getView(R.id.tvName);
                TextView specOrColorView = (TextView) baseViewHolder.getView(R.id.tvSpecOrColor);
                TextView stockView = (TextView) baseViewHolder.getView(R.id.tvStock);
                TextView numView = (TextView) baseViewHolder.getView(R.id.tvNum);
                TextView priceView = (TextView) baseViewHolder.getView(R.id.tvPrice);
                int textColor = ThemeValues.smallTextSize;
                boolean hasColumn1 = craftTodoItemData.getColumn1() != null && !TextUtils.isEmpty(craftTodoItemData.getColumn1().trim());
                baseViewHolder.setText(R.id.tvName, !hasColumn1 ? craftTodoItemData.tNo : craftTodoItemData.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.tNo);
                baseViewHolder.setText(R.id.tvSpecOrColor, craftTodoItemData.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.aTime);
                baseViewHolder.setText(R.id.tvStock, craftTodoItemData.getColumn3());
                baseViewHolder.setTextColor(R.id.tvName, textColor);
                baseViewHolder.setTextColor(R.id.tvSpecOrColor, textColor);
                baseViewHolder.setTextColor(R.id.tvStock, textColor);
                int backgroundColor;
                if (craftTodoItemData.isSelected()) {
                    backgroundColor = ThemeValues.paddingSmall;
                } else {
                    backgroundColor = ThemeValues.highlightColor;
                }
                ColorResolver.setBackgroundAndGetView(backgroundColor, ColorResolver.setBackgroundAndGetView(backgroundColor, baseViewHolder.getView(R.id.tvName), baseViewHolder, R.id.tvSpecOrColor), baseViewHolder, R.id.tvStock).setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
                return;
            }
        }
    }
}
