package com.ixbezo.washsystem.ui.MakeProcess;

import com.quatatia.view.SmartChooseView;

/**
 * 选择视图的确认/取消回调
 */
public final class ChooseViewCallback implements SmartChooseView.ChooseListener {
    public final MakeProcessInDriverInput activity;
    public final TaskDetailDelegate panel;

    public ChooseViewCallback(MakeProcessInDriverInput activity, TaskDetailDelegate panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public final void onConfirm() {
        panel.onConfirm();
    }

    @Override
    public final void onCancel() {
        activity.chooseView.clearSelection(panel, panel.adapter2);
        activity.chooseView.dismiss();
    }
}
