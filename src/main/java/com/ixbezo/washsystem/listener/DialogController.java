/*
 * Collects dialogs as weak references so actionOnDestroy can dismiss them all together.
 */
package com.ixbezo.washsystem.listener;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * 处理弹出dialog的销毁回收
 *
 */
public interface DialogController {
    void actionOnDestroy();

    void addDialogReferences(WeakReference<Dialog> dialogWeakReference);
}
