package app.gallery;


import dialog.ActionDialog;

public final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    public final Runnable onCancel;

    public CancelDialogListener(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
        if (onCancel != null) onCancel.run();
    }
}
