/*
 * Binds CraftList2 entries to text cells in two forms: a plain grid adapter and a titled row
 * variant, WithTitle. Both show the craft's text and copy its selected flag onto the view's
 * selected state. Both restyle the cell through ColorResolver.applyStyle at size 17, with
 * fake-bold text only while the item is selected. A rebind after the selection changes therefore
 * updates the cell's look.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.List;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

public final class CraftListAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList2> {
    public CraftListAdapter(List<CraftList2> items) {
        super(items);
    }

    @Override
    public void bindText(int position, CraftList2 item, TextView textView, BaseViewHolder holder) {
        textView.setText(item.getString());
        textView.setSelected(item.isSelected());
        textView.setBackgroundResource(R.drawable.ios_selector);
        // Selected items take ThemeValues.selectedBackground and others ThemeValues.paddingLarge;
        // the object that applyStyle returns then gets its fake-bold flag from the same selection
        // state.
        ColorResolver.applyStyle(textView, item.isSelected() ? (ThemeValues.selectedBackground) : (ThemeValues.paddingLarge), 17.0F).setFakeBoldText(item.isSelected());
    }

    /**
     * Only the first of the five row views is filled. It uses check_bg_selector in place of
     * ios_selector and is given a minimum height.
     */
    public static final class WithTitle extends BaseSearchableRawObjectListAdapterWithTtitle<CraftList2> {
        @Override
        public final void bindRow(SelectableItem2 entity, TextView a, TextView b, TextView c, TextView d, TextView e) {
            CraftList2 craftList = (CraftList2) entity;
            a.setText(craftList.getString());
            a.setSelected(craftList.isSelected());
            a.setBackgroundResource(R.drawable.check_bg_selector);
            ColorResolver.applyStyle(a, craftList.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(craftList.isSelected());
            // 40 dp is converted to pixels for the current display, so the row keeps the same
            // physical minimum height on every screen density.
            a.setMinHeight(DeviceInfo2.dpToPx(40.0F));
        }

        public WithTitle(int layoutId, List selectableItems) {
            super(layoutId, selectableItems);
        }
    }
}
