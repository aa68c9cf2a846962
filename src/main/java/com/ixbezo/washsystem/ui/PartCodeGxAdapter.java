/*
 * Draws each PartCodeGxBean as its craft code name in size 17 text. Selected items are styled
 * through ColorResolver with ThemeValues.paddingSmall and other items with paddingLarge, and only
 * selected items are bold.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PartCodeGxBean;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import java.util.List;

public class PartCodeGxAdapter extends BaseQuickAdapter<PartCodeGxBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, PartCodeGxBean item) {
        TextView textView = helper.getView(R.id.editText);
        textView.setText(item.craftCodeName);
        ColorResolver.styleText(textView, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge,17).setFakeBoldText(item.isSelected());

    }

    /**
     * The caller supplies the layout and the raw List, which are handed straight to
     * BaseQuickAdapter.
     */
    public PartCodeGxAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
