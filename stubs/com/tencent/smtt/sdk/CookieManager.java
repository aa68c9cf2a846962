// Stand-in for the unserved library com.tencent.smtt (X5 web view): the web view's cookies, kept by the system cookie manager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager instance;
    private final android.webkit.CookieManager base = android.webkit.CookieManager.getInstance();

    public static synchronized CookieManager getInstance() {
        if (instance == null) instance = new CookieManager();
        return instance;
    }
}
