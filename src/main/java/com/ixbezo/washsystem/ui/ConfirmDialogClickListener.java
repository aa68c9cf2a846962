/*
 * Replaces one dialog with another when its button is tapped. The bottom sheet is dismissed and a
 * NoBackDialog is inflated, whose body text carries two coloured link spans built from the terms
 * and privacy strings. The confirm and cancel buttons are wired to ConfirmExitClickListener and
 * SplashExitClickListener. The new dialog cannot be cancelled by back or by an outside touch, so
 * one of those two buttons must be used.
 */
package com.ixbezo.washsystem.ui;

import model.ScalarItem;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.util3.SpannableBuilder;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final SplashPage page;
    public final NonBackBottomSheetDialog dialog;

    public ConfirmDialogClickListener(SplashPage page, NonBackBottomSheetDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The bottom sheet is closed first so that only the new dialog remains on screen.
        dialog.dismiss();
        int defaultIndex = SplashPage.defaultIndex;
        NoBackDialog noBackDialog = new NoBackDialog(page, 2132017451);
        View view = LayoutInflater.from(page.getcontext()).inflate(2131558501, null);
        TextView textTitle = view.findViewById(2131363401);
        TextView textSure = view.findViewById(2131363646);
        TextView textCancel = view.findViewById(2131363532);
        String terms_protocol = page.getString(2131953259);
        String privacy_policy = page.getString(2131952818);
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // colour string.
        int linkColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
        ((TextView) view.findViewById(2131363394)).setText(ContextKeeper.getContext().getString(2131952360));
        new HashMap<>();
        new HashMap<>();
        new StringBuilder(!TextUtils.isEmpty(null) ? null : "");
        new ArrayList<>();
        new ArrayList<>();
        TextUtils.isEmpty(null);
        String template = ContextKeeper.getContext().getString(2131952361);
        // Each link span is built for textTitle with the shared link colour. SpannableBuilder
        // combines them with the template text, and the result replaces textTitle's text.
        ScalarItem termsLink = page.buildLinkSpan(terms_protocol, linkColor, textTitle, CipherUtil.decodeXorUtf8(new byte[]{}));
        ScalarItem privacyLink = page.buildLinkSpan(privacy_policy, linkColor, textTitle, CipherUtil.decodeXorUtf8(new byte[]{}));
        CharSequence spannableString = SpannableBuilder.buildSpannable(template, termsLink, privacyLink);
        textTitle.setText(spannableString);
        textSure.setOnClickListener(new ConfirmExitClickListener(page, noBackDialog));
        textCancel.setOnClickListener(new SplashExitClickListener(page, noBackDialog));
        noBackDialog.setContentView(view);
        // Outside touches and back presses are both disabled, so the dialog closes only through
        // its two buttons.
        noBackDialog.setCanceledOnTouchOutside(false);
        noBackDialog.setCancelable(false);
        noBackDialog.show();
    }
}
