// Stand-in for the unserved Huawei secure library (com.huawei.secure): an intent whose extras are read without throwing.
package com.huawei.secure.android.common.intent;

import android.content.Intent;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** Whether the extras cannot be read (a malformed parcel). */
    public boolean g() {
        try {
            super.getStringExtra("ANYTHING");
            return false;
        } catch (Throwable e) {
            return true;
        }
    }
}
