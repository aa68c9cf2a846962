/*
 * Replaces the current splash dialog with a second, non-cancelable dialog built on the SplashPage.
 * Its two buttons get SplashConfirmClickListener and SplashExitClickListener2, both holding the
 * new dialog.
 */
package com.ixbezo.washsystem.ui;

import android.app.Dialog;
import android.view.View;

public final class SplashPrivacyDialogClickListener implements View.OnClickListener {
    public final SplashPage page;
    public final Dialog dialog;

    public SplashPrivacyDialogClickListener(final SplashPage page, final Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        final SplashPage page = this.page;
        final Dialog dialog = new Dialog(page);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
            // which is why it comes first.
            dialog.getWindow().requestFeature(1);
        }
        dialog.setContentView(2131558566);
        // Back and outside touches are ignored, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final View contentView = dialog.findViewById(2131362091);
        final View contentView2 = dialog.findViewById(2131362051);
        contentView.setOnClickListener(new SplashConfirmClickListener(page, dialog));
        contentView2.setOnClickListener(new SplashExitClickListener2(page, dialog));
        dialog.show();
        // Focus moves to the confirm button only after show, once the view is in a live window.
        contentView.requestFocus();
    }
}
