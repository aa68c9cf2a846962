package com.ixbezo.washsystem.ui.MakeProcess;

import com.quatatia.view.SmartChooseView;

public final class ChooseViewCallback implements SmartChooseView.ChooseListener {
  public final ReDanDetailBinder binder;
  public final MakeProcess process;

  public ChooseViewCallback(MakeProcess makeProcess, ReDanDetailBinder reDanDetailBinder) {
    this.process = makeProcess;
    this.binder = reDanDetailBinder;
  }

  @Override
  public final void onConfirm() {
    binder.confirmSelection();
  }

  @Override
  public final void onCancel() {
    process.pickerDialog.clearSelection(binder, binder.adapter3);
    process.pickerDialog.dismiss();
  }
}
