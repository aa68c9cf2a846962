/*
 * Copies the sign flag captured at construction into the brick row's text input when clicked,
 * replacing anything typed there.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SignFlagClickListener implements View.OnClickListener {
  public final BrickLinearLayout.RowViews inputRow;
  public final String signFlag;

  public SignFlagClickListener(BrickLinearLayout.RowViews inputRow, String signFlag) {
    this.inputRow = inputRow;
    this.signFlag = signFlag;
  }

  @Override
  public final void onClick(View v) {
    inputRow.input.setText(signFlag);
  }
}
