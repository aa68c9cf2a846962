/*
 * Holds only the callback type for an action button of an ActionDialog.
 */
package com.qmuiteam.qmui.widget.dialog;

import dialog.ActionDialog;

public final class ActionDialogAction {

    public interface ActionListener {
        void onClick(ActionDialog dialog);
    }
}
