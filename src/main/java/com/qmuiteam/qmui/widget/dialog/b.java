package com.qmuiteam.qmui.widget.dialog;

import dialog.ActionDialog;

public final class b {

    public interface a_2 {
        void d(ActionDialog dialog);
    }
}
