/*
 * Fetches the system clipboard service from an activity, cast to ClipboardManager.
 */
package com.quatatia;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    //获取系统剪贴板
    public static ClipboardManager getManagerInstance(Activity mContext) {
        return (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
