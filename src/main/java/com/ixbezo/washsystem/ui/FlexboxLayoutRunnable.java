/*
 * Gives a recycler on ChemicalRawSelectPage a FlexboxLayoutManager built from the page's host
 * activity. As a Runnable it can be posted to run later, and it reads hostActivity only at the
 * moment it runs.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexboxLayoutRunnable implements Runnable {
  public final ChemicalRawSelectPage page;
  public final RecyclerView recycler;

  public FlexboxLayoutRunnable(ChemicalRawSelectPage page, RecyclerView recycler) {
    this.page = page;
    this.recycler = recycler;
  }

  @Override
  public final void run() {
    Activity hostActivity = page.hostActivity;
    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(hostActivity);
    recycler.setLayoutManager(layoutManager);
  }
}
