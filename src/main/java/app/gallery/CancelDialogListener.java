/*
 * Dialog action listener that first closes the dialog it was clicked in, then runs the optional
 * cancel callback; a null callback only dismisses.
 */
package app.gallery;


import dialog.ActionDialog;

public final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final Runnable onCancel;

    public CancelDialogListener(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
        if (onCancel != null) onCancel.run();
    }
}
