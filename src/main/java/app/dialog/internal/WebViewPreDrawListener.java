/*
 * Checks a WebView's content size once, just before it draws. When the view has a nonzero measured
 * height, it compares that height with the content height times the scale. Content taller than the
 * view is passed to the layout's b method. Otherwise the layout's e field is cleared, and d_3 too
 * when hasScrollCheck is set. The listener then removes itself.
 */
package app.dialog.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class WebViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MDRootLayout layout;
    public final boolean hasScrollCheck;
    public final View view;

    public WebViewPreDrawListener(MDRootLayout mDRootLayout, View view, boolean hasScrollCheck) {
        this.layout = mDRootLayout;
        this.view = view;
        this.hasScrollCheck = hasScrollCheck;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.view;
        // A zero height skips everything and leaves the listener registered for the next pre-draw;
        // returning true lets drawing proceed either way.
        if (view.getMeasuredHeight() != 0) {
            WebView webView = (WebView) view;
            int layoutConstant = MDRootLayout.s;
            float measuredHeight = webView.getMeasuredHeight();
            float contentHeight = webView.getContentHeight();
            float scaledContentHeight = webView.getScale() * contentHeight;
            boolean hasScrollCheck = this.hasScrollCheck;
            MDRootLayout mDRootLayout = this.layout;
            if (measuredHeight < scaledContentHeight) {
                mDRootLayout.b((ViewGroup) view, hasScrollCheck);
            } else {
                if (hasScrollCheck) {
                    mDRootLayout.d_3 = false;
                }
                mDRootLayout.e = false;
            }
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
