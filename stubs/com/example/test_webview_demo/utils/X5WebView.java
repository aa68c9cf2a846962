// Stand-in for the unserved demo library com.example.test_webview_demo: the X5 web view of the web page screen.
package com.example.test_webview_demo.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
