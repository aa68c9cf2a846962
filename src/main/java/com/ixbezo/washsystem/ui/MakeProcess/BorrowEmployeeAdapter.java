/*
 * Click handler for the select-all checkbox. It flips the task's firstFlag between 1 and 0, then
 * shows the new value as both the checkbox's checked state and its background colour.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.quatatia.view.MakeProcessView;

import app.util3.ThemeValues;

public final class BorrowEmployeeAdapter implements View.OnClickListener {

  public final MakeProcess process;
  public final MakeProcessView view;

  public BorrowEmployeeAdapter(MakeProcess makeProcess, MakeProcessView makeProcessView) {
    this.process = makeProcess;
    this.view = makeProcessView;
  }

  @Override
  public final void onClick(View v) {
    MakeProcess process = this.process;
    MakeProcessView view = this.view;
    // A value of 1 becomes 0, and any other value becomes 1, so repeated clicks give 0 -> 1 -> 0.
    process.taskInfo.firstFlag = process.taskInfo.firstFlag == 1 ? 0 : 1;
    view.selectAllCheckBox.setChecked(
        process.taskInfo.firstFlag == 1);
    view.selectAllCheckBox.setBackgroundColor(
        process.taskInfo.firstFlag == 1 ? ThemeValues.checkedColor : ThemeValues.uncheckedColor);
  }
}
