/*
 * Builds and returns a Dialog for the integer id it is given.
 */
package com.ixbezo.washsystem.listener;

import android.app.Dialog;

public interface CreateDialogable {
    public Dialog onCreateDialog(int id) ;
}
