/*
 * Routes the choose view's confirm and cancel events to one of two owners, chosen by the
 * constructor that built it. The binder constructor sets binder and process, and the other sets
 * activity and panel. Each method tests binder for null to pick its pair, so the unset pair is
 * never read.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.quatatia.view.SmartChooseView;

/**
 * 选择视图的确认/取消回调
 */
public final class ChooseViewCallback implements SmartChooseView.ChooseListener {
    public final MakeProcessInDriverInput activity;
    public final TaskDetailDelegate panel;
    public final ReDanDetailBinder binder;
    public final MakeProcess process;

    public ChooseViewCallback(MakeProcessInDriverInput activity, TaskDetailDelegate panel) {
        this.activity = activity;
        this.panel = panel;
        this.process = null;
        this.binder = null;
    }

    public ChooseViewCallback(MakeProcess makeProcess, ReDanDetailBinder reDanDetailBinder) {
        this.activity = null;
        this.panel = null;
        this.process = makeProcess;
        this.binder = reDanDetailBinder;
    }

    @Override
    public final void onConfirm() {
        if (binder != null) {
            binder.onConfirm();
            return;
        }
        panel.onConfirm();
    }

    @Override
    public final void onCancel() {
        // Cancel first clears the selection held by the dialog, using that owner's adapter, and
        // then closes the dialog.
        if (binder != null) {
            process.pickerDialog.clearSelection(binder, binder.searchAdapter);
            process.pickerDialog.dismissDialog();
            return;
        }
        activity.chooseView.clearSelection(panel, panel.adapter2);
        activity.chooseView.dismissDialog();
    }
}
