package com.ixbezo.washsystem.ui.contracttool.adapter;

import layoutinit.TextWatcherAdapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EditTextBean;
import com.ixbezo.washsystem.ui.login.ItemActionClickListener;

import java.util.List;

import listener.AdapterClickListener;
import listener.BeanTextWatcher;
import listener.ImageClickListener;

public class EditTextAdapter extends BaseQuickAdapter<EditTextBean, BaseViewHolder> {
  public EditTextAdapter() {
    super(0);
  }

  public EditTextAdapter(@LayoutRes int layoutResId, @Nullable List<EditTextBean> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, EditTextBean item) {
    EditText et1 = helper.getView(R.id.et1);
    EditText et2 = helper.getView(R.id.et2);
    TextView tv = helper.getView(R.id.tv);
    ImageView iv = helper.getView(R.id.iv_del);

    et1.setText(item.empName);
    et2.setText(item.empName);
    tv.setText(R.string.add);

    tv.setOnClickListener(new AdapterClickListener(this,item));

    et1.addTextChangedListener(new BeanTextWatcher(item));
    et2.addTextChangedListener(new TextWatcherAdapter(item,2));

    // only the last row shows the delete icon
    if(helper.getLayoutPosition() == getData().size() -1) {
      iv.setVisibility(View.VISIBLE);
    }else {
      iv.setVisibility(View.INVISIBLE);
    }
    tv.setOnClickListener(new ItemActionClickListener(2, this, helper));
    iv.setOnClickListener(new ImageClickListener(this,iv));

  }
}
