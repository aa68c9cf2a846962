/*
 * Shows and hides blocking, indeterminate progress dialogs built with MaterialDialog, keyed by a
 * tag so several loaders can exist at once. showLoading replaces any dialog already showing under
 * the same tag. updateLoadingText changes the content of a tagged dialog, and dismissLoading
 * closes it and forgets the tag. The activity and all dialogs are held only weakly.
 * actionOnDestroy runs the inherited cleanup, then dismisses each tagged dialog still showing and
 * drops the activity, after which showLoading does nothing.
 */
package com.ixbezo.washsystem.listener.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.Logger;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

/**
 * DialogControllerable的实现类
 *
 */
public class LoadingDialogControllerImpl extends DialogControllerImpl implements DialogControllerable {
    /**
     * Maps each tag to its dialog. Showing a tag again keeps its single entry, which now points at
     * the newer dialog.
     */
    public LinkedHashMap<String, WeakReference<Dialog>> mLoadingDialogWeakReferencesMap = new LinkedHashMap<>();

    /**
     * When true, each show, dismiss and removal step is logged as a warning.
     */
    public boolean showLog = false;
    public WeakReference<Activity> activityReference;

    public LoadingDialogControllerImpl(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }

    @Override
    public void actionOnDestroy() {
        // The parent cleanup handles dialogs registered through addDialogReferences; tagged
        // loaders live only in the map below.
        super.actionOnDestroy();
        //回收dialog
        for (WeakReference<Dialog> dialogReference : mLoadingDialogWeakReferencesMap.values()) {
            if (dialogReference != null && dialogReference.get() != null) {
                Dialog dialog = dialogReference.get();
                if (dialog.isShowing()) {
                  dialog.dismiss();
                }
            }
        }
        mLoadingDialogWeakReferencesMap.clear();
        // With the reference nulled, the guard in showLoading fails, so no later dialog can be
        // shown.
        activityReference=null;
    }


    @Override
    public void dismissLoading(String tagName) {
        if (showLog)
            Logger.w("LoadingDialogControllerImpl", "dismissLoading: " + tagName);
        if (mLoadingDialogWeakReferencesMap != null) {
            WeakReference<Dialog> dialogReference = mLoadingDialogWeakReferencesMap.get(tagName);
            if(dialogReference != null
            && dialogReference.get() != null
            && dialogReference.get().isShowing()){
                dialogReference.get().dismiss();
                if (showLog)
                    Logger.w("LoadingDialogControllerImpl", "dismissLoading: " + tagName+" dismissed");
            }
            // The tag is removed even when its dialog was already collected or hidden, so no stale
            // entry lingers.
            mLoadingDialogWeakReferencesMap.remove(tagName);
            if (showLog)
                Logger.w("LoadingDialogControllerImpl", "dismissLoading: " + tagName+" removed");

        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void showLoading(String title, String tagName) {
        if (showLog)
            Logger.w("LoadingDialogControllerImpl", "showLoading: " + tagName);
        // Does nothing once the activity has been collected or actionOnDestroy has run.
        if (activityReference != null
                && activityReference.get() != null
                && mLoadingDialogWeakReferencesMap != null) {
            WeakReference<Dialog> previousReference = mLoadingDialogWeakReferencesMap.get(tagName);
            // Keeps one visible dialog per tag: an older one still showing is closed before its
            // entry is overwritten.
            if (previousReference != null && previousReference.get() != null && previousReference.get().isShowing()) {
                previousReference.get().dismiss();
            }
            // The content shows the title only when it equals the picture_is_uploading string; any
            // other title gives empty content. Because the dialog is not cancelable and does not
            // auto-dismiss, back presses and outside taps do not close it.
            MaterialDialog materialDialog = new MaterialDialog.Builder(activityReference.get())
                    .title("")
                    .content(!TextUtils.equals(ContextKeeper.getContext().getString(R.string.picture_is_uploading),title)? "" : title)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .cancelable(false)
                    .autoDismiss(false).show();
            mLoadingDialogWeakReferencesMap.put(tagName, new WeakReference<>(materialDialog));
            if (showLog)
                Logger.w("LoadingDialogControllerImpl", "showLoading: " + tagName+" added");
        }

    }

    @Override
    public void updateLoadingText(String title, String tagName) {
        if (mLoadingDialogWeakReferencesMap != null) {
            WeakReference<Dialog> dialogReference = mLoadingDialogWeakReferencesMap.get(tagName);
            if (dialogReference != null
                    && dialogReference.get() != null
                    && dialogReference.get().isShowing()) {
                Dialog dialog = dialogReference.get();

                // Only a MaterialDialog that is still showing is updated, and the title is used as
                // given, unlike in showLoading. Unknown tags and hidden dialogs are ignored.
                if (dialog instanceof MaterialDialog) {
                    ((MaterialDialog) dialog).setContent(title);
                }
            }
        }
    }

}
