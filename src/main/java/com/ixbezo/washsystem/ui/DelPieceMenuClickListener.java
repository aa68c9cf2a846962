/*
 * Handles the delete-piece menu button. When the fragment already has mockTaskCrafts, it opens the
 * start date picker. Otherwise it requests the task crafts through RequestMaster with a
 * CraftInfoCallback, at most once.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.network.RequestMaster;

import app.util2.StringUtils;

public final class DelPieceMenuClickListener implements View.OnClickListener {
  public final DelPieceListFragment fragment;

  public DelPieceMenuClickListener(DelPieceListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    boolean isEmpty = StringUtils.isListEmpty(fragment.mockTaskCrafts);
    if (!isEmpty) {
      fragment.startDatePicker.show(fragment.getcontext());
      return;
    }
    // Later taps while the list is still empty do nothing, because initialized stays true.
    boolean value = fragment.initialized;
    if (value) {
      return;
    }
    // Request the craft list only once
    fragment.initialized = true;
    CraftInfoCallback cb = new CraftInfoCallback(fragment);
    RequestMaster.getTaskCraft(cb, fragment);
  }
}
