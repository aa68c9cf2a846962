/*
 * One adapter serves three row formats, chosen by type at construction. Type 0 shows a
 * SearchRuleTable2 as one selectable label; type 1 shows its raw name and small, medium and large
 * usages in bordered cells. Any other type shows a CraftTodoItemData as three text columns
 * coloured by selection. Callers must pass a layout id that matches the type, because each branch
 * looks up views that must exist in it: R.id.tv for type 0 and the tv_small family for the others.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;

import java.util.List;

public final class RuleAdapter extends BaseQuickAdapter {
    /**
     * Fixed for each instance; it picks both the branch in convert and the class that items are
     * cast to.
     */
    public final int type;

    public RuleAdapter(int layoutResId, int type, List data) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        switch (type)
        {
            case 0:
                SearchRuleTable2 searchRuleTable2 = (SearchRuleTable2) item;
                TextView textView = helper.getView(R.id.tv);
                // A smallUsage of zero adds nothing; any other value appends a separator and the
                // usage after the name, so a smallUsage of 2.5 appends the separator followed by
                // "2.5".
                textView.setText(searchRuleTable2.rawName+( searchRuleTable2.smallUsage == 0.0 ? "" : CipherUtil.decodeXorUtf8(new byte[]{})+searchRuleTable2.smallUsage));
                textView.setSelected(searchRuleTable2.isSelected());
                // Selection sets the selected state, the colour and bold text together, at size
                // 17, so a row stays consistent when isSelected changes and the adapter is
                // notified.
                ColorResolver.setTextColorAndSize(textView, searchRuleTable2.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor, 17.0F).setFakeBoldText(searchRuleTable2.isSelected());
                return;
            case 1:
                SearchRuleTable2 searchRuleTable3 = (SearchRuleTable2) item;
                TextView textView4 = helper.getView(R.id.tv_small);
                TextView textView1 = helper.getView(R.id.tv_small_name);
                TextView textView2 = helper.getView(R.id.tv_medium);
                TextView textView3 = helper.getView(R.id.tv_large);
                TextView textView5 = helper.getView(R.id.tv_medium_name);
                TextView textView6 = helper.getView(R.id.tv_large_name);
                textView4.setText(searchRuleTable3.rawName);
                // String.valueOf on a double prints values such as "0.0" or "1.5", so zero usages
                // show as "0.0" here, unlike the blank used for type 0.
                textView1.setText(String.valueOf(searchRuleTable3.smallUsage));
                textView2.setText(String.valueOf(searchRuleTable3.mediumUsage));
                textView3.setText(String.valueOf(searchRuleTable3.largeUsage));
                // A single drawable instance is built and shared by all four cells of the row.
                GradientDrawable drawable = DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.stroke_ffffff), 1, DeviceInfo2.dpToPx(0.0F), ContextKeeper.getContext().getResources().getColor(R.color.bg_light));
                textView4.setBackgroundDrawable(drawable);
                textView1.setBackgroundDrawable(drawable);
                textView2.setBackgroundDrawable(drawable);
                textView3.setBackgroundDrawable(drawable);
                // Only the large usage cell is shown; the medium and large name labels are hidden.
                textView3.setVisibility(View.VISIBLE);
                textView5.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                return;
            default:
                CraftTodoItemData craftTodoItemData = (CraftTodoItemData) item;
                TextView textView7 = helper.getView(R.id.tv_small);
                TextView textView8 = helper.getView(R.id.tv_small_name);
                TextView textView9 = helper.getView(R.id.tv_medium);
                TextView textView10 = helper.getView(R.id.tv_large);
                TextView textView11 = helper.getView(R.id.tv_medium_name);
                int textSmall = ThemeValues.smallTextSize;
                // If column1 is null or blank after trimming, the cell shows tNo alone; otherwise
                // it shows column1, a separator and then tNo.
                helper.setText(R.id.tv_small, craftTodoItemData.getColumn1() == null || TextUtils.isEmpty(craftTodoItemData.getColumn1().trim()) ? craftTodoItemData.tNo : craftTodoItemData.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.tNo);
                helper.setText(R.id.tv_small_name, craftTodoItemData.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.aTime);
                helper.setText(R.id.tv_medium, craftTodoItemData.getColumn3());
                helper.setTextColor(R.id.tv_small, textSmall);
                helper.setTextColor(R.id.tv_small_name, textSmall);
                helper.setTextColor(R.id.tv_medium, textSmall);
                int backgroundColor = craftTodoItemData.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor;
                // The inner call receives the tv_small view and R.id.tv_small_name, and the outer
                // call receives its result and R.id.tv_medium. The outer result then gets a filled
                // drawable, and all of them use the same backgroundColor.
                ColorResolver.setBackgroundAndGetView(backgroundColor, ColorResolver.setBackgroundAndGetView(backgroundColor, helper.getView(R.id.tv_small), helper, R.id.tv_small_name), helper, R.id.tv_medium)
                        .setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
                return;
        }
    }
}
