/*
 * Browser callbacks for WebViewActivity's X5 web view. For full-screen content it swaps a fixed
 * frame out of its parent for the view the page supplies, then swaps it back on hide, keeping the
 * pieces in three fields. The single-file chooser hands its callback to the activity and starts a
 * content picker. The activity's onActivityResult delivers that result under DEFAULT_INDEX. The
 * other callbacks log and defer to the base class.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class CustomWebChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public CustomWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // The frame is removed from its parent and kept in fullscreenContainer, because
        // onHideCustomView needs that exact object to put back into the same parent.
        FrameLayout normalView = (FrameLayout) activity.findViewById(2131363761);
        ViewGroup viewGroup = (ViewGroup) normalView.getParent();
        viewGroup.removeView(normalView);
        viewGroup.addView(view);
        customView = view;
        fullscreenContainer = normalView;
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        // The callback is cleared after use and customView after the swap back, so a second hide
        // call does nothing.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (customView != null) {
            ViewGroup viewGroup = (ViewGroup) customView.getParent();
            viewGroup.removeView(customView);
            viewGroup.addView(fullscreenContainer);
            customView = null;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.e("app", "onShowFileChooser");
        return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String captureType) {
        // The callback is stored before the picker starts; onActivityResult answers it with the
        // picked Uri, or null on cancel, and then clears it.
        activity.filePathCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "test"),
                WebViewActivity.DEFAULT_INDEX);
    }

    @Override
    public boolean onJsAlert(WebView view, String alertUrl, String alertMessage, JsResult result) {
        Log.i("webtester", "setX5webview = null");
        return super.onJsAlert(view, alertUrl, alertMessage, result);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        Log.i("webtester", "webpage title is " + s);
    }

    /**
     * Non-null only between a show and the matching hide of custom content.
     */
    public View customView;

    public FrameLayout fullscreenContainer;

    public IX5WebChromeClient.CustomViewCallback customViewCallback;
}
