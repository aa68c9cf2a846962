/*
 * Refreshes a dialog layout's scroll state on every view-tree scroll change. It first finds
 * whether any of the layout's f buttons is non-null and not GONE. A WebView container is measured
 * here, and the results are written into the layout's d_3 and e fields. Any other container is
 * handed to MDRootLayout.a. The layout is invalidated at the end in both branches.
 */
package app.dialog.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ViewGroup container;
    public final boolean hasScrollCheck;
    public final MDRootLayout layout;

    public ScrollChangedListener(MDRootLayout mDRootLayout, ViewGroup viewGroup, boolean hasScrollCheck) {
        this.layout = mDRootLayout;
        this.container = viewGroup;
        this.hasScrollCheck = hasScrollCheck;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        MDRootLayout mDRootLayout = this.layout;
        MDButton[] mDButtonArr = mDRootLayout.f;
        int length = mDButtonArr.length;
        boolean drawBottom = false;
        boolean hasVisibleButton = false;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            MDButton mDButton = mDButtonArr[i];
            if (mDButton != null && mDButton.getVisibility() != View.GONE) {
                hasVisibleButton = true;
                break;
            }
            i++;
        }
        ViewGroup container = this.container;
        boolean isWebView = container instanceof WebView;
        boolean hasScrollCheck = this.hasScrollCheck;
        // WebViews are judged here from scroll offset, padding and scaled content height instead
        // of going through MDRootLayout.a.
        if (isWebView) {
            WebView webView = (WebView) container;
            // d_3 changes only when hasScrollCheck is set. It becomes true only if b_3 is non-null
            // and not GONE and scrollY + paddingTop exceeds 0, so 0 + 0 gives false and 0 + 8
            // gives true.
            if (hasScrollCheck) {
                View view = mDRootLayout.b_3;
                boolean drawTop = false;
                if (view != null && view.getVisibility() != View.GONE) {
                    int scrollY = webView.getScrollY();
                    int paddingTop = webView.getPaddingTop();
                    if (scrollY + paddingTop > 0) {
                        drawTop = true;
                    }
                }
                mDRootLayout.d_3 = drawTop;
            }
            // With no qualifying button the flag stays false and e is cleared.
            if (hasVisibleButton) {
                int scrollY2 = webView.getScrollY();
                // Bottom edge of the visible area: height 400, scrollY 100 and paddingBottom 20
                // give 480. That is below content 600 × scale 1.0, so the flag becomes true.
                int measuredHeight = (webView.getMeasuredHeight() + scrollY2) - webView.getPaddingBottom();
                float f = measuredHeight;
                float contentHeight = webView.getContentHeight();
                if (f < webView.getScale() * contentHeight) {
                    drawBottom = true;
                }
            }
            mDRootLayout.e = drawBottom;
        } else {
            MDRootLayout.a(mDRootLayout, container, hasScrollCheck, hasVisibleButton);
        }
        mDRootLayout.invalidate();
    }
}
