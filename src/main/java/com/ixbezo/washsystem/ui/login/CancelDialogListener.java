/*
 * Closes the action dialog it is attached to when its cancel action is clicked, and does nothing
 * else.
 */
package com.ixbezo.washsystem.ui.login;

import dialog.ActionDialog;

// cancel按钮点击监听
public final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
        @Override
        public final void onClick(ActionDialog dialog) {
            dialog.dismiss();
        }
    }
