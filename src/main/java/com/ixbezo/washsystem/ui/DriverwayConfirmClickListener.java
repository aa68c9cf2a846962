/*
 * Hides the soft keyboard of DriverwayConfirmSumbitPage and then shows its wayPicker, passing the
 * page itself as the picker's host.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class DriverwayConfirmClickListener implements View.OnClickListener {
  public final DriverwayConfirmSumbitPage page;

  public DriverwayConfirmClickListener(DriverwayConfirmSumbitPage page) {
    this.page = page;
  }

  @Override
  public final void onClick(View view) {
    DriverwayConfirmSumbitPage activity = this.page;
    activity.hideSoftInput();
    activity.wayPicker.show(activity);
  }
}
