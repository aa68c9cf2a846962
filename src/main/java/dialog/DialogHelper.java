package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.king.app.dialog.AppDialog;

/**
 * Shows the app's one confirm dialog (a DialogFragment built from a DialogConfig) and its one
 * custom-view dialog (the download progress view, through AppDialog).
 */
public enum DialogHelper {
    INSTANCE;

    private static final String TAG = "DialogHelper";

    /** Shows the confirm dialog; the confirm listener decides when to dismiss it (dismiss(manager)). */
    public void show(FragmentManager manager, DialogConfig config) {
        dismiss(manager);
        ConfigDialogFragment fragment = new ConfigDialogFragment();
        fragment.config = config;
        fragment.setCancelable(config.cancelable);
        fragment.show(manager, TAG);
    }

    /** Dismisses the confirm dialog shown by show(manager, config). */
    public void dismiss(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof DialogFragment) ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    /** Shows a dialog holding the given view. */
    public void showView(Context context, View view) {
        AppDialog.INSTANCE.showDialog(context, view, false);
    }

    /** Dismisses the dialog shown by showView. */
    public void dismiss() {
        AppDialog.INSTANCE.dismissDialog();
    }

    public static class ConfigDialogFragment extends DialogFragment {
        DialogConfig config;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            if (config == null) {
                dismissAllowingStateLoss();
                return builder.create();
            }
            builder.setTitle(config.title)
                    .setMessage(config.message)
                    .setPositiveButton(config.confirmText != null ? config.confirmText : getString(android.R.string.ok), null)
                    .setNegativeButton(config.cancelText != null ? config.cancelText : getString(android.R.string.cancel), null);
            return builder.create();
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog instanceof AlertDialog && config != null) {
                View confirm = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.listener != null) config.listener.onClick(v);
                        else dismissAllowingStateLoss();
                    }
                });
            }
        }
    }
}
