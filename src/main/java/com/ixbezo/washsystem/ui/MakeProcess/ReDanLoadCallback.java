/*
 * List callback for loading ReDan entries. It adds the task's client number, client GUID and task
 * number to the request parameters, then hands the loaded list to MakeProcess.setupPicker to build
 * the picker.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;
import java.util.List;

public final class ReDanLoadCallback
    implements BaseLoadingEnjectActivity.ListWithParamsCallback<ReDanEntity> {
  public final MakeProcess process;

  public ReDanLoadCallback(MakeProcess makeProcess) {this.process = makeProcess;}

  @Override
  public final void fillParams(HashMap params) {
    // When taskInfo is null, none of the three parameters are added.
    if (process.taskInfo != null) {
      params.put(CipherUtil.decodeXorUtf8(new byte[] {}), process.taskInfo.getClientNo());
      params.put(CipherUtil.decodeXorUtf8(new byte[] {}), process.taskInfo.ClientGuid);
      params.put(CipherUtil.decodeXorUtf8(new byte[] {}), process.taskInfo.getTaskNo());
    }
  }

  @Override
  public final void onListLoaded(List<ReDanEntity> list) {
    MakeProcess.setupPicker(process, list);
  }
}
