/*
 * Displays log entries as two cells, both with the default background. ClientLabelBinder builds
 * the first from the entry's add time, a decoded string and the operator name. The second shows
 * the log contents after a regex replacement.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import label.ClientLabelBinder;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.LoggerListBean;

import app.crypto.CipherUtil;

import java.util.List;

public class LoggerListAdapter extends BaseQuickAdapter<LoggerListBean, BaseViewHolder> {
  public LoggerListAdapter() {
    super(0);
  }

  public LoggerListAdapter(@LayoutRes int layoutResId, @Nullable List<LoggerListBean> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(@NonNull BaseViewHolder helper, LoggerListBean item) {
    TextView tv1 = helper.getView(R.id.tv1);
    TextView tv2 = helper.getView(R.id.tv2);

    ClientLabelBinder.appendAndSet(new StringBuilder().append(item.addTime).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.operaterName,tv1);

    // replaceAll treats its first argument as a regular expression, so the decoded pattern is
    // matched as a regex, not as literal text. contents must be non-null, or binding throws
    // NullPointerException.
    tv2.setText(item.contents.replaceAll(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{})));

    tv1.setBackground(DrawableUtils.createDefaultDrawable());
    tv2.setBackground(DrawableUtils.createDefaultDrawable());
  }
}
