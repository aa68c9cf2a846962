/*
 * Shows salary group rows as one text cell joining the employee name, a decoded string and the
 * formatted salary. Checked rows get a green fill, the theme text colour and bold type; unchecked
 * rows get a white fill, a parsed colour and normal type. Text size is fixed at 14sp for every
 * row.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryListGroupItem;

import app.crypto.CipherUtil;

import java.util.List;

public class SalaryQueryGroupAdapter extends BaseQuickAdapter<SalaryListGroupItem, BaseViewHolder> {
  public SalaryQueryGroupAdapter() {
    super(0);
  }

  public SalaryQueryGroupAdapter(@LayoutRes int layoutResId, @Nullable List<SalaryListGroupItem> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, SalaryListGroupItem item) {
    TextView tv = helper.getView(R.id.tv1);

    // the first row gets a fixed label instead of an employee name
    if(helper.getLayoutPosition() == 0) {
      // This overwrites the bean's own empName, so the label stays in the data list and is read
      // again whenever position 0 is rebound.
      item.empName = CipherUtil.decodeXorUtf8(new byte[]{});
    }

    tv.setText(item.empName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.getShowSalary());
    tv.setBackground(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(item.check ? R.color.a_green : R.color.a_white)));
    tv.setTextColor(item.check ? ThemeValues.textColor : Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{})));
    tv.setTypeface(item.check ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    tv.setTextSize(14f);
  }
}
