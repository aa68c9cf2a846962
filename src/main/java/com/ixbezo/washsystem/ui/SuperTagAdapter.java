/*
 * Shows each SuperTagEntity as a tag with its desc text and reflects the tag's selected state in
 * both the text style and the background.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SuperTagEntity;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.List;

public final class SuperTagAdapter extends BaseQuickAdapter {
   @Override
   public final void convert(BaseViewHolder helper, Object item) {
      boolean isSelected = ((SuperTagEntity)item).isSelected();
      TextView pvView = helper.getView(R.id.pvkpitem);
      pvView.setText(((SuperTagEntity)item).desc);
      pvView.setSelected(isSelected);
      // Selected tags pass paddingSmall to the text style and get fake bold; unselected tags pass
      // paddingLarge.
      TextPaint tp = ColorResolver.applyTextStyle(pvView, isSelected ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F);
      tp.setFakeBoldText(isSelected);
      // Only a selected tag gets a stroked background built from white and a resource colour.
      // Other tags have their background removed, so a reused row does not keep the border.
      if (isSelected) {
         ViewHelper.setStrokedBackground(pvView, R.color.white, ColorResolver.getColor(2131100731), 1, DeviceInfo2.dpToPx(0.0F));
      } else {
         pvView.setBackgroundDrawable(null);
      }

   }

   public SuperTagAdapter(int layoutResId, List data) {
      super(layoutResId, data);
   }
}
