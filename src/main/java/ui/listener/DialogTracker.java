/*
 * Keeps weak references to dialogs registered through DialogHost so that a subclass can later
 * dismiss them without keeping them alive.
 */
package ui.listener;

import android.app.Dialog;

import base.DialogHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DialogTracker implements DialogHost {
    public final ArrayList<WeakReference<Dialog>> dialogReferences = new ArrayList<>();

    @Override
    public final void addDialogReferences(WeakReference<Dialog> dialog) {
        dialogReferences.add(dialog);
    }


}
