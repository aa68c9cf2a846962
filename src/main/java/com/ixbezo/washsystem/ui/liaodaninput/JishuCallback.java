/*
 * Stores an integer typed into an input row as the task's jishu and marks it as specified;
 * clearing resets jishu to 0 and removes that mark.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class JishuCallback implements BrickLinearLayout.ValueListener {
  public final ChemicalTaskNo taskNo;

  public JishuCallback(ChemicalTaskNo chemicalTaskNo) { this.taskNo = chemicalTaskNo; }

  @Override
  public final void onChanged(Object obj) {
    // The flag is set on every change, even when the value entered is 0.
    int intValue = ((Integer) obj).intValue();
    taskNo.jishu = intValue;
    taskNo.isJishouFromSpecifiedOne = true;
  }

  @Override
  public final void onCleared() {
    taskNo.jishu = 0;
    taskNo.isJishouFromSpecifiedOne = false;
  }
}
