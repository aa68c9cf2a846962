/*
 * Shows and dismisses tagged loading dialogs for one activity, alongside the generic dialogs
 * registered through DialogTracker. showLoading builds a button-less ConfirmDialog and stores a
 * weak reference to it under its tag, and updateLoadingText and dismissLoading look the dialog up
 * by that tag. dismissAll closes every tracked dialog of both kinds, empties both collections and
 * drops the activity reference, after which showLoading does nothing. Dialogs already collected by
 * the garbage collector are skipped.
 */
package ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import provider.ContextProvider;
import app.core.AppUpdater;
import dialog.ConfirmDialog;

import com.ixbezo.washsystem.R;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class LoadingDialogManager extends DialogTracker implements ContextProvider {
    /**
     * Insertion-ordered map from tag to dialog. Showing a second dialog under an existing tag
     * replaces the stored reference without dismissing the earlier dialog.
     */
    public final LinkedHashMap<String, WeakReference<Dialog>> loadingDialogs = new LinkedHashMap<>();
    public WeakReference<Activity> activityRef;

    public LoadingDialogManager(FragmentActivity context) {
        // 使用弱引用保存Activity
        activityRef = new WeakReference<>(context);
    }

    /**
     * Nulling activityRef at the end makes every later showLoading call return at once, so this is
     * the final cleanup step for the manager.
     */
    public final void dismissAll() {
        // 关闭普通对话框
        for (int i = 0; i < dialogReferences.size(); i++) {
            WeakReference<Dialog> dialogRef = dialogReferences.get(i);
            // A cleared reference means the dialog is already gone, so it is skipped.
            if (dialogRef.get() != null) {
                Dialog dialog = dialogRef.get();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
        dialogReferences.clear();

        // 关闭加载对话框
        for (WeakReference<Dialog> weakDialog : loadingDialogs.values()) {
            if (weakDialog != null && weakDialog.get() != null) {
                Dialog dialog = weakDialog.get();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
        loadingDialogs.clear();

        // 清理Activity引用
        activityRef = null;
    }

    @Override
    public final void dismissLoading(String tag) {
        if (loadingDialogs == null) return;
        WeakReference<Dialog> weakDialog = loadingDialogs.get(tag);
        if (weakDialog != null && weakDialog.get() != null) {
            if (weakDialog.get().isShowing()) {
                weakDialog.get().dismiss();
            }
        }
        // The tag is removed even when its dialog was already collected or hidden, so a later
        // showLoading with that tag starts fresh.
        loadingDialogs.remove(tag);
    }

    @Override
    public final void showLoading(String message, String tag) {
        if (activityRef == null || activityRef.get() == null) return;

        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activityRef.get());

        if (loadingDialogs == null) return;

        builder.title = "";
        // The message is shown only when it equals the dlgTitleLoading string; any other text
        // yields an empty message, which updateLoadingText can fill in later.
        if (TextUtils.equals(AppUpdater.getContext().getString(R.string.dlgTitleLoading), message)) {
            builder.message = message; // 设置加载框的消息内容
        } else {
            builder.message = ""; // 其他情况不显示消息内容
        }
        builder.cancelable = true;
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        builder.hasCancelButton = false;
        builder.hasConfirmButton = false;

        ConfirmDialog dialog = builder.show();
        WeakReference<Dialog> reference = new WeakReference<>(dialog);
        loadingDialogs.put(tag, reference);

    }

    @Override
    public final void updateLoadingText(String newText, String tag) {
        if (loadingDialogs == null) return;

        WeakReference<Dialog> weakDialog = loadingDialogs.get(tag);
        if (weakDialog != null && weakDialog.get() != null && weakDialog.get().isShowing()) {
            Dialog dialog = weakDialog.get();
            if (dialog instanceof ConfirmDialog) {
                ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
                // Only ConfirmDialog instances are updated, and an empty newText hides the message
                // view rather than leaving a blank line.
                confirmDialog.messageView.setText(newText);
                confirmDialog.messageView.setVisibility(
                        TextUtils.isEmpty(newText) ? View.GONE : View.VISIBLE
                );
            }
        }
    }

}
