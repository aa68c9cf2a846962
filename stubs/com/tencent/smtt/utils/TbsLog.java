// Stand-in for the unserved library com.tencent.smtt (X5 web view): its log, written to logcat.
package com.tencent.smtt.utils;

import android.util.Log;

public final class TbsLog {
    private TbsLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
