/*
 * Keeps weak references to the dialogs passed to addDialogReferences. In actionOnDestroy it
 * dismisses any that are still alive and showing, then empties the list. Because the references
 * are weak, this list does not keep collected dialogs in memory.
 */
package com.ixbezo.washsystem.listener.impl;

import android.app.Dialog;

import com.ixbezo.washsystem.listener.DialogController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * DialogController的实现类
 *
 */

public class DialogControllerImpl implements DialogController {
    public final ArrayList<WeakReference<Dialog>> dialogReferences = new ArrayList<>();


    @Override
    public void actionOnDestroy() {
        //回收释放dialog
        for (int i = 0; i < dialogReferences.size(); i++) {
            WeakReference<Dialog> dialogWeakReference = dialogReferences.get(i);
            // A dialog that was already garbage collected is skipped, but its reference is still
            // cleared below.
            if (dialogWeakReference.get() != null) {
                Dialog dialog = dialogWeakReference.get();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        }
        // Clearing after the loop means a repeated call does nothing until new dialogs are added.
        dialogReferences.clear();
    }

    @Override
    public void addDialogReferences(WeakReference<Dialog> dialogWeakReference) {
        dialogReferences.add(dialogWeakReference);
    }

}
