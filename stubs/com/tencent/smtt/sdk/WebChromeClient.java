// Stand-in for the unserved library com.tencent.smtt (X5 web view): the chrome client of the web view; WebView passes the system client's calls on to it.
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    /** What a page's file input asks for. */
    public static class FileChooserParams {
        final android.webkit.WebChromeClient.FileChooserParams base;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams base) {
            this.base = base;
        }

        public String[] getAcceptTypes() {
            return base == null ? new String[0] : base.getAcceptTypes();
        }

        public boolean isCaptureEnabled() {
            return base != null && base.isCaptureEnabled();
        }
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    /** Returns false when the client does not handle the file chooser; openFileChooser is then asked. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    /** Returns false to let the web view show its own alert. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
