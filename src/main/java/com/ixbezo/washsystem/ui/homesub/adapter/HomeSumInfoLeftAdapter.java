/*
 * Binds each TablizedArrayMap into the row's TablizedMultiTextView for the left list and stores
 * the item as the view's tag, so code that reads the tag gets the bound item. The primary color is
 * always ThemeValues.smallTextSize. The second color is ThemeValues.largeTextSize unless the item
 * is selected, in which case it becomes homesub_left_text_select.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;

import java.util.ArrayList;

import com.quatatia.datastructure.TablizedArrayMap;

public class HomeSumInfoLeftAdapter extends BaseQuickAdapter<TablizedArrayMap, BaseViewHolder> {
    public HomeSumInfoLeftAdapter(@Nullable ArrayList data) {
        super(R.layout.item_rcv_home_sub_tablized_two_multi, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, TablizedArrayMap item) {
        TablizedMultiTextView col1 = helper.getView(R.id.multi_col1);
        // The tag is set again on every bind because recycled views would otherwise still carry
        // the previous item.
        col1.setTag(item);

        int primary = ThemeValues.smallTextSize;
        int second = ThemeValues.largeTextSize;
        boolean selected = item.selected;
        if (selected) {
            second = ThemeValues.getDimenAlt(R.color.homesub_left_text_select);
        }
        col1.bindData(item, primary, second, selected, true);
    }
}
