/*
 * Renders salary list items as two-cell rows. The first cell joins the entry's input date and
 * employee name, the second shows the bean's formatted salary, and both cells get the default
 * drawable background. The no-argument constructor passes layout id 0 to the base adapter.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryListItem;

import app.crypto.CipherUtil;

import java.util.List;

public class ContractToolQueryAdapter extends BaseQuickAdapter<SalaryListItem, BaseViewHolder> {
  public ContractToolQueryAdapter() {
    super(0);
  }

  public ContractToolQueryAdapter(@LayoutRes int layoutResId, @Nullable List<SalaryListItem> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, SalaryListItem item) {
    TextView nameTv = helper.getView(R.id.tv1);
    TextView salaryTv = helper.getView(R.id.tv2);

    // The date and name are joined by a string that CipherUtil decodes again on every bind.
    nameTv.setText(item.inputDate + CipherUtil.decodeXorUtf8(new byte[]{}) + item.empName);
    salaryTv.setText(item.getShowSalary());

    nameTv.setBackground(DrawableUtils.createDefaultDrawable());
    salaryTv.setBackground(DrawableUtils.createDefaultDrawable());
  }
}
