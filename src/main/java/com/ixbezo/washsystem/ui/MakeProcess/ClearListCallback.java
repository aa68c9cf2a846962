/*
 * Failure handler for a list load. It still sets up the activity's picker, but with a new empty
 * list.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

public final class ClearListCallback implements BaseLoadingEnjectActivity.FailureCallback {
  public final MakeProcess process;

  public ClearListCallback(MakeProcess makeProcess) {this.process = makeProcess;}

  @Override
  public final void onFailure() {
    MakeProcess.setupPicker(process, new ArrayList<>());
  }
}
