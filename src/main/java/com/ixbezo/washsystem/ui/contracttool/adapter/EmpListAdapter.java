/*
 * Renders employee list rows with two cells. The first combines name and duty, with
 * CipherUtil-decoded text after each, and the second shows the join date. When the bean's check
 * flag is set, both cells take a green fill resolved through ColorResolver; otherwise both take
 * the default drawable.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import app.imageupload.ColorResolver;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpListBean;

import app.crypto.CipherUtil;

import java.util.List;

public class EmpListAdapter extends BaseQuickAdapter<EmpListBean, BaseViewHolder> {
  public EmpListAdapter() {
    super(0);
  }

  public EmpListAdapter(@LayoutRes int layoutResId, @Nullable List<EmpListBean> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, EmpListBean item) {
    TextView nameTv = helper.getView(R.id.tv1);
    TextView dutyTv = helper.getView(R.id.tv2);

    nameTv.setText(item.empName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.duty + CipherUtil.decodeXorUtf8(new byte[]{}));
    dutyTv.setText(item.joinDate);

    if(item.check) {
      // The colour is resolved once, and createFilledDrawable is then called once per cell with
      // that same colour.
      int color = ColorResolver.resolve(R.color.a_green);

      nameTv.setBackground(DrawableUtils.createFilledDrawable(color));
      dutyTv.setBackground(DrawableUtils.createFilledDrawable(color));
    }else {
      nameTv.setBackground(DrawableUtils.createDefaultDrawable());
      dutyTv.setBackground(DrawableUtils.createDefaultDrawable());
    }
  }
}
