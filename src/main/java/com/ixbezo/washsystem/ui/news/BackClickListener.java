/*
 * Closes the hire edit dialog when the title bar's back control is clicked, by calling its
 * dismissDialog.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final HireEditDialog editor;

    public BackClickListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.dismissDialog();
    }
}
