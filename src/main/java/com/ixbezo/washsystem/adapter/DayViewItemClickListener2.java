/*
 * Handles clicks on a day view row's second receive column. If the adapter has a grid listener, it
 * reports the row's ItemIndex with sign 2 in a new RawGridModel; otherwise the click does nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;
import com.ixbezo.washsystem.ui.DayView.DayViewFragment;

public final class DayViewItemClickListener2 implements View.OnClickListener {
  public final DayViewListAdapter adapter;
  public final DayViewItem item;

  public DayViewItemClickListener2(DayViewListAdapter adapter, DayViewItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    // The listener is read at click time, so one set after binding still receives the click.
    if (adapter.listener != null) {
      RawGridModel rawGridModel = new RawGridModel();
      rawGridModel.index = item.ItemIndex;
      rawGridModel.sign = 2;
      DayViewFragment.GridClickListener value = adapter.listener;
      value.onGridClick(rawGridModel);
    }
  }
}
