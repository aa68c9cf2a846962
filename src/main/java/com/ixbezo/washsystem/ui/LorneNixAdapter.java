/*
 * Binds GetLorneNixListItem entries in a searchable chooser list, marking the selected entry
 * through the view's selected state, its theme colour and bold text.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import app.util3.ThemeValues;
import selection.SelectableItem2;
import app.imageupload.ColorResolver;

import java.util.List;

public final class LorneNixAdapter extends BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> {
    public LorneNixAdapter(List<GetLorneNixListItem> data) {
        super(data);
    }

    @Override
    public final void bindText(int position, GetLorneNixListItem item, TextView textView, BaseViewHolder helper) {
        textView.setText(item.getString());
        textView.setSelected(item.isSelected());
        textView.setBackgroundResource(R.drawable.checked_textview);
        // styleText applies paddingSmall for a selected item and paddingLarge otherwise, at size
        // 17.0F. It returns the paint, which then turns on fake bold only for the selected item.
        TextPaint tp = ColorResolver.styleText(textView, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F);
        tp.setFakeBoldText(item.isSelected());
    }
}
