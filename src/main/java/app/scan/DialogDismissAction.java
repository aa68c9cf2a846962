package app.scan;

import dialog.ActionDialog;

/**
 * 点击后关闭对话框。
 */
public final class DialogDismissAction implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public void d(final ActionDialog dialog) {
        dialog.dismiss();
    }
}
