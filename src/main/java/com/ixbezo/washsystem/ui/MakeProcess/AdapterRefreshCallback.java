/*
 * Reacts to a selection change in the make-process adapter. It clears the activity's filter text
 * if there is any, then redraws the activity's main list.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.adapter.MakeProcessAdapter;

import header.HeaderInflater;

public final class AdapterRefreshCallback implements MakeProcessAdapter.SelectionListener {
  public final MakeProcess process;

  public AdapterRefreshCallback(MakeProcess makeProcess) {this.process = makeProcess;}

  @Override
  public final void onSelectionChanged() {
    // The field is left untouched when it is already empty.
    if (!HeaderInflater.isEmpty(process.filterInput)) {
      process.filterInput.setText("");
    }
    process.adapter.notifyDataSetChanged();
  }
}
