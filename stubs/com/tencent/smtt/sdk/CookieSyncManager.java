// Stand-in for the unserved library com.tencent.smtt (X5 web view): cookie syncing, which the system cookie manager does by itself.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) instance = new CookieSyncManager();
        return instance;
    }
}
