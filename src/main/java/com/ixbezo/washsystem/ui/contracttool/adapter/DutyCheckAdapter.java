/*
 * Shows each duty as a single text cell from item_tv, coloured by the bean's beCheck flag. Checked
 * duties get a green fill with the theme's selected colour as text, and unchecked ones get a white
 * fill with a parsed text colour. Nothing here changes beCheck, so the colours follow whatever the
 * caller set before binding.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DutyCheckBean;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class DutyCheckAdapter extends BaseQuickAdapter<DutyCheckBean, BaseViewHolder> {
  public DutyCheckAdapter(@Nullable ArrayList<DutyCheckBean> data) {
    super(R.layout.item_tv,data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, DutyCheckBean item) {
    TextView tv = helper.getView(R.id.tv1);

    tv.setText(item.duty);

    if(item.beCheck) {
      tv.setBackground(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(R.color.a_green)));
      tv.setTextColor(ThemeValues.selectedBackground);
    }else {
      tv.setBackground(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(R.color.a_white)));
      // The decoded string must be in a form Color.parseColor accepts, or binding throws
      // IllegalArgumentException.
      tv.setTextColor(Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{})));
    }
  }
}
