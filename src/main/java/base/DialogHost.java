package base;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/** A screen that keeps the dialogs shown in it, to close them with it. */
public interface DialogHost {
    void addDialogReferences(WeakReference<Dialog> dialog);
}
