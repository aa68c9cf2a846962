/*
 * Binds each submitted craft record to a list row. The name view gets its text from the row's
 * one-based position and the record's submit info, then is restyled and themed, while the second
 * view in the row is hidden.
 */
package com.ixbezo.washsystem.ui.SelfSubmit;

import app.util3.ThemeValues;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.SelfSubmitCraftModel;

import java.util.List;

import app.crypto.CipherUtil;

public final class CraftSubmitAdapter extends BaseQuickAdapter {
   @Override
   public final void convert(@NonNull BaseViewHolder helper, Object item) {
      SelfSubmitCraftModel info = (SelfSubmitCraftModel)item;
      TextView name = (TextView)helper.getView(2131363394);
      TextView done = (TextView)helper.getView(2131363397);
      // getLayoutPosition is zero-based, so adding 1 numbers the rows from 1; the row at position
      // 0 shows 1.
      name.setText(CipherUtil.decodeXorUtf8(new byte[]{})+ (helper.getLayoutPosition() + 1) + CipherUtil.decodeXorUtf8(new byte[]{}) + info.getSubmitInfo());
      name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);

      name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      name.setTextColor(ThemeValues.textColor);
      // Set to GONE on every bind, so recycled rows can never show this view.
      done.setVisibility(View.GONE);
   }

   public CraftSubmitAdapter(int layoutId, List data) {
      super(layoutId, data);
   }
}
