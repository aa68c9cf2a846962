/*
 * Dismisses the held DialogBuilder on any click of the view it is attached to, with no other
 * effect.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
        public final com.quatatia.view.DialogBuilder dialog;

        public DialogDismissClickListener(com.quatatia.view.DialogBuilder dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            this.dialog.dismissDialog();
        }
    }
