/*
 * Sends the ReDan submission for the chosen entry: on click it builds a secure request bound to
 * the screen's lifecycle, adds four raw parameters, fires it with a loading indicator and closes
 * the detail dialog straight away. The reply goes to SubmitResultCallback, which reaches the
 * binder and its activity through this listener's fields.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SubmitClickListener implements View.OnClickListener {
  public final ReDanDetailBinder binder;
  public final String taskNO;
  public final ReDanEntity selected;
  public final BrickLinearLayout.RowViews signRow;
  public final DialogBuilder builder;

  // 通过构造函数接收所有必要的依赖
  public SubmitClickListener(ReDanDetailBinder binder, String taskNO, ReDanEntity selected, BrickLinearLayout.RowViews brickSing, DialogBuilder builder) {
    this.binder = binder;
    this.taskNO = taskNO;
    this.selected = selected;
    this.signRow = brickSing;
    this.builder = builder;
  }

  @Override
  public final void onClick(View v) {
    // 1. 创建请求
    HttpRequest request = HttpRequest.newSecure();
    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
    request.bindLifecycle(binder.activity); // 绑定生命周期

    // 2. 填充参数
    request.putParamRaw(taskNO, CipherUtil.decodeXorUtf8(new byte[]{}));
    // Carries the flag as last written by the checkbox row through HistoryPicsListener.
    request.putParamRaw(selected.isImportHistoryPics, CipherUtil.decodeXorUtf8(new byte[]{}));
    // Reads the screen's current task at click time, so taskInfo must still be set then.
    request.putParamRaw(binder.activity.taskInfo.getTaskNo(), CipherUtil.decodeXorUtf8(new byte[]{}));
    // Surrounding whitespace is trimmed from the sign note before it is sent.
    request.putParamRaw(signRow.input.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
    // 3. 发起请求
    new RequestHelper<>(request)
            .requestWithLoading(new SubmitResultCallback(this), binder.activity, null);

    // 4. 关闭当前对话框
    builder.dismissDialog();
  }
}
