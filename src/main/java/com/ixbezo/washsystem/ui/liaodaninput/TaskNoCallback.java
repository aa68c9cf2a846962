/*
 * Copies a task-number input row into the task's taskNoTemp string. Clearing sets it to null,
 * which the lookup handler treats as empty and ignores.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class TaskNoCallback implements BrickLinearLayout.ValueListener {
  public final ChemicalTaskNo taskNo;

  public TaskNoCallback(ChemicalTaskNo chemicalTaskNo) {
    this.taskNo = chemicalTaskNo;
  }

  @Override
  public final void onCleared() {
    taskNo.taskNoTemp = null;
  }

  @Override
  public final void onChanged(Object obj) {
    String taskNo1 = (String) obj;
    taskNo.taskNoTemp = taskNo1;
  }
}
