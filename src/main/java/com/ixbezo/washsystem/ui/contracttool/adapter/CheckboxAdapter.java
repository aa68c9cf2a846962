/*
 * Binds each ManagerBean to a checkbox row from item_manager that shows the employee name.
 * Selection is kept on the bean, and a click flips it, so the data list holds which managers are
 * chosen.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ManagerBean;

import java.util.ArrayList;

public class CheckboxAdapter extends BaseQuickAdapter<ManagerBean, BaseViewHolder> {
  public CheckboxAdapter(@Nullable ArrayList<ManagerBean> data) {
    super(R.layout.item_manager, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, ManagerBean item) {
    UnClickCheckBoxNew tv = helper.getView(R.id.cb);

    tv.setText(item.employeeName);
    tv.setChecked(item.isSelected());
    // The bean is toggled first and the box is then set from it, so a recycled row rebound later
    // shows the same state.
    tv.setOnClickListener(v -> {
      item.setSelected(!item.isSelected());
      tv.setChecked(item.isSelected());
    });
  }
}
