/*
 * Keeps weak references to dialogs that others register, so a dialog can still be collected
 * without being removed. On destroy it dismisses each dialog that is still alive and showing, then
 * forgets them all.
 */
package com.ixbezo.washsystem.listener.impl;

import android.app.Dialog;

import com.ixbezo.washsystem.listener.DialogController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DialogControllerIpm implements DialogController {

    protected  ArrayList<WeakReference<Dialog>> dialogWeakReferences = new ArrayList<>();

    public DialogControllerIpm() {}

    @Override
    public void actionOnDestroy() {
        for (int i = 0; i < dialogWeakReferences.size(); i++) {
            WeakReference<Dialog> dialogWeakReference = dialogWeakReferences.get(i);
            if (dialogWeakReference.get() != null) {
                Dialog dialog = dialogWeakReference.get();
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
        // Clearing after the loop means a second call does nothing until new dialogs are added.
        dialogWeakReferences.clear();
    }

    @Override
    public void addDialogReferences(WeakReference<Dialog> weakReference) {
        dialogWeakReferences.add(weakReference);
    }
}
