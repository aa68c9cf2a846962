/*
 * Forwards one ReworkSet to its adapter's editListener when clicked, and ignores the click when no
 * editListener is set.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetClickListener3 implements View.OnClickListener {
  public final ReworkSetAdapter adapter;
  public final ReworkSet reworkSet;

  public ReworkSetClickListener3(ReworkSetAdapter adapter, ReworkSet reworkSet) {
    this.adapter = adapter;
    this.reworkSet = reworkSet;
  }

  @Override
  public final void onClick(View view) {
    // The field is read on each click, so a listener assigned after binding still receives the
    // event.
    MultiTypeItemSubClick editListener = adapter.editListener;
    if (editListener != null)
      editListener.click(reworkSet);
  }
}
