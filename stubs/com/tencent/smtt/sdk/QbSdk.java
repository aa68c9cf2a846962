// Stand-in for the unserved library com.tencent.smtt (X5 web view): the X5 core loader; the stand-in uses the system web view, so there is no core to load.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Nothing to load ahead: the system web view is used. */
    public static void preInit(Context context) {
    }
}
