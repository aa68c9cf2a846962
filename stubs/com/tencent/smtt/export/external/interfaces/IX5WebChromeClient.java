// Stand-in for the unserved library com.tencent.smtt (X5 web view): the types of the chrome client's callbacks.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
