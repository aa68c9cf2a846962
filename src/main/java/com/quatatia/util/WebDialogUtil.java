/*
 * Shows a web page in a title-less dialog that fills the window, and returns the dialog so the
 * caller can dismiss it. When the activity is null or finishing, it returns null and shows
 * nothing, so callers must check for null.
 */
package com.quatatia.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows a web page (e.g. the login ad) in a full-width dialog over the activity. */
public final class WebDialogUtil {

    private WebDialogUtil() {
    }

    public static Dialog show(Activity activity, String url, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        WebView webView = new WebView(activity);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(webView);
        dialog.setCancelable(cancelable);
        // The single flag governs both the back key and touches outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is sized after setContentView so the dialog covers the screen instead of
            // wrapping the WebView.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        return dialog;
    }
}
