/*
 * Lists editable employee rows, each with a name field and a duty field. BeanFieldWatcher copies
 * the text of these fields, trimmed, onto the row's EditTextBean. Each row also has an add label
 * and a delete icon wired to ItemActionClickListener with this adapter and the row's holder. Only
 * the last row's icon is made visible.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import android.text.Editable;
import android.text.TextWatcher;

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
    et2.setText(item.duty);
    tv.setText(R.string.add);

    tv.setOnClickListener(new View.OnClickListener() {
      // Adds an empty row for one more employee.
      @Override
      public void onClick(View v) {
        addData(new EditTextBean("", ""));
      }
    });

    // Field code 1 writes empName, and any other value, here 2, writes duty.
    et1.addTextChangedListener(new BeanFieldWatcher(item, 1));
    et2.addTextChangedListener(new BeanFieldWatcher(item, 2));

    // only the last row shows the delete icon
    if(helper.getLayoutPosition() == getData().size() -1) {
      iv.setVisibility(View.VISIBLE);
    }else {
      iv.setVisibility(View.INVISIBLE);
    }
    // Both the add label and the delete icon report action code 2 together with this adapter and
    // the row's holder.
    tv.setOnClickListener(new ItemActionClickListener(2, this, helper));
    iv.setOnClickListener(new ItemActionClickListener(2, this, helper));

  }

  /** Keeps a row's typed text on its bean: field 1 is the employee name, field 2 the duty. */
  public static final class BeanFieldWatcher implements TextWatcher {
    public final EditTextBean bean;
    public final int field;

    public BeanFieldWatcher(EditTextBean bean, int field) {
      this.bean = bean;
      this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Trimming drops leading or trailing spaces from the bean, though the EditText still shows
      // them.
      String text = s.toString().trim();
      // Any field value other than 1 falls through to duty, not only 2.
      if (field == 1) {
        bean.empName = text;
      } else {
        bean.duty = text;
      }
    }
  }
}
