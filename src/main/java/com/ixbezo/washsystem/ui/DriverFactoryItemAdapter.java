/*
 * Binds each factory entry in the driver page's factory picker as a chip with a fixed background.
 * It shows the entry's text and copies its selected state to the view. It passes
 * ThemeValues.paddingSmall when the entry is selected and paddingLarge when it is not, with 17, to
 * ColorResolver.applyTextStyle, and turns on fake bold only for selected entries.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;
import selectable.SelectableItem;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import java.util.List;

public final class DriverFactoryItemAdapter extends BaseSearchableRawObjectListAdapterExt<FactoryEntity> {
   public DriverFactoryItemAdapter(List values) {
      super(values);
   }

   @Override
   public final void bindText(int pos, FactoryEntity item, TextView textView, BaseViewHolder helper) {
      textView.setText(item.getString());
      textView.setSelected(item.isSelected());
      textView.setBackgroundResource(R.drawable.bgr_chip_v2);
      ColorResolver.applyTextStyle(textView, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(item.isSelected());
   }
}
