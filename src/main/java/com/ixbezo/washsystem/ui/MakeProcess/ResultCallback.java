/*
 * Response callback that parses the reply as TaskCraftInfo. When both the reply and its data are
 * present, it passes them with the stored task number to loadTaskCraftInfo.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.TaskCraftInfo;

import callback.ResponseCallback;

public final class ResultCallback extends ResponseCallback {
  public final MakeProcess process;

  public final String taskNo;

  public ResultCallback(MakeProcess makeProcess, String taskNo) {
    super(TaskCraftInfo.class);
    this.process = makeProcess;
    this.taskNo = taskNo;
  }

  @Override
  public final void onSuccess(Object result) {
    TaskCraftInfo taskCraftInfo = (TaskCraftInfo) result;
    if (taskCraftInfo == null || taskCraftInfo.data == null) return;
    process.loadTaskCraftInfo(taskCraftInfo, taskNo);
  }

  @Override
  public final void onError(Exception error) {}
}
