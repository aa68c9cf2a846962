/*
 * Holds no state, so one instance can be shared; dismiss is called on whichever dialog delivers
 * the click.
 */
package app.scan;

import dialog.ActionDialog;

/**
 * 点击后关闭对话框。
 */
public final class DialogDismissAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public void onClick(final ActionDialog dialog) {
        dialog.dismiss();
    }
}
