/*
 * Bottom-sheet dialog that offers two choices plus cancel. Picking a choice calls the
 * ClickActionHandler with 1 or 0 and marks the close as not a cancel. Any other close lets
 * onDismiss finish the host selector when its config asks to finish on cancel. mDismiss carries
 * that decision from onClick to onDismiss, and both mListener and mHost may be null.
 */
package dialog;

import actions.ClickActionHandler;
import app.zalritix.MultiResultCallback;
import display.DensityUtils;
import fragments.BaseSelectorFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SelectionDialogFragment extends DialogFragment implements View.OnClickListener
{
    public MultiResultCallback mHost;

    public ClickActionHandler mListener;

    /**
     * Starts true and is cleared only when a choice is made, so a cancel tap or any other close
     * counts as cancelling.
     */
    public boolean mDismiss = true;

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        ClickActionHandler listener = this.mListener;

        // Without a listener, choices are not recorded and mDismiss stays true, so every tap is
        // treated as a cancel.
        if (listener != null) {
            if (id == 2131363058) {
                listener.onAction(1);
                mDismiss = false;
            } else if (id == 2131363052) {
                listener.onAction(0);
                mDismiss = false;
            }
        }

        // Every tapped view, cancel included, closes the dialog; allowing state loss lets this run
        // after the host has saved its state.
        this.dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        if (this.getDialog() != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar before
            // the content is inflated.
            this.getDialog().requestWindowFeature(1);
            Window window = this.getDialog().getWindow();

            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
        }

        return inflater.inflate(2131559128, container);
    }

    @Override
    public final void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        MultiResultCallback host = mHost;

        if (host != null) {
            boolean dismiss = this.mDismiss;
            BaseSelectorFragment fragment = (BaseSelectorFragment) host.target;
            // The selector finishes only when finishOnCancel is set and no choice was made.
            if (fragment.config.finishOnCancel && dismiss) {
                fragment.finishSelector();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // Full screen width, wrap-content height, pinned to the bottom edge.
                int width = DensityUtils.getScreenWidth(this.getContext());
                window.setLayout(width, -2);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(2132017500);
            }

        }
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView takePhotoTv = (TextView) view.findViewById(2131363052);
        final TextView takeVideoTv = (TextView) view.findViewById(2131363058);
        final TextView cancelTv = (TextView) view.findViewById(2131363049);
        takeVideoTv.setOnClickListener(this);
        takePhotoTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction committed with state loss allowed, so showing
        // it after onSaveInstanceState does not throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
