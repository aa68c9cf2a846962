/*
 * Binds each SalaryEmpBean to a row with a label cell, a bordered container and an EditText for
 * the salary. What the user types is written straight back to the bean through EditTextBinder. The
 * public handler field is read at every bind, so rows bound before it is assigned receive null.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import app.zalritix.QuantityListener;

import input.EditTextBinder;

import app.util3.DrawableUtils;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryEmpBean;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;

import java.util.List;

public class EditSalaryAdapter extends BaseQuickAdapter<SalaryEmpBean, BaseViewHolder> {
  /**
   * Handed to EditTextBinder.bind on every convert call; it stays null unless the owner sets it.
   */
  public Handler handler;

  public EditSalaryAdapter() {
    super(0);
  }

  public EditSalaryAdapter(@LayoutRes int layoutResId, @Nullable List<SalaryEmpBean> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, SalaryEmpBean item) {
    TextView tv = helper.getView(R.id.tv1);
    LinearLayout ll = helper.getView(R.id.tv2);
    EditText et = helper.getView(R.id.et);


    tv.setText(item.toColumn());
    tv.setBackground(DrawableUtils.createDefaultDrawable());
    ll.setBackground(DrawableUtils.createDefaultDrawable());

    int ZERO = BrickLinearLayout.ZERO;
    // When the stored salary equals a CipherUtil-decoded value the field starts empty, otherwise
    // it starts with the stored salary.
    EditTextBinder.bind(et,TextUtils.equals(item.salary, CipherUtil.decodeXorUtf8(new byte[]{})) ?"": item.salary, new QuantityListener() {
      // The typed salary is kept on the row's bean.
      @Override
      public void onChanged(Object value) {
        item.salary = (String) value;
      }

      @Override
      public void onCleared() {
        // Clearing stores an empty string, not null.
        item.salary = "";
      }
    }, "",handler);
  }
}
