// Stand-in for the unserved library com.king.app (app dialog): shows one dialog with a given view, or a dialog fragment built from an AppDialogConfig.
package com.king.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public enum AppDialog {
    INSTANCE;

    private static final String TAG = "AppDialog";
    private Dialog dialog;

    public void showDialog(Context context, View contentView, boolean cancelable) {
        dismissDialog();
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        dialog = new Dialog(context);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    public void showDialogFragment(FragmentManager manager, AppDialogConfig config) {
        dismissDialogFragment(manager);
        ConfigDialogFragment fragment = new ConfigDialogFragment();
        fragment.config = config;
        fragment.show(manager, TAG);
    }

    public void dismissDialogFragment(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof DialogFragment) ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    /** A dialog with a title, a message and confirm and cancel buttons. */
    public static class ConfigDialogFragment extends DialogFragment {
        AppDialogConfig config;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            Dialog dialog = new Dialog(context);
            if (config == null) {
                dismissAllowingStateLoss();
                return dialog;
            }
            // The library inflates this dialog from a layout resource held in its config; here the
            // title, message and buttons are plain views built in code.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            if (config.title != null) {
                TextView title = new TextView(context);
                title.setText(config.title);
                title.setTextSize(18);
                title.setGravity(Gravity.CENTER);
                root.addView(title);
            }
            if (config.content != null) {
                TextView content = new TextView(context);
                content.setText(config.content);
                content.setPadding(0, pad, 0, pad);
                root.addView(content);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (!config.hideCancel) {
                Button cancel = new Button(context);
                cancel.setText(config.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.onClickCancel != null) config.onClickCancel.onClick(v);
                        dismissAllowingStateLoss();
                    }
                });
                buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            Button confirm = new Button(context);
            confirm.setText(config.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.onClickConfirm != null) config.onClickConfirm.onClick(v);
                    else dismissAllowingStateLoss();
                }
            });
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
