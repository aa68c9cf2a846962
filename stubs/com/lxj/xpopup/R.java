// Stand-in for the unserved library com.lxj.xpopup: its resource class, holding the one string the code reads.
package com.lxj.xpopup;

public final class R {
    public static final class string {
        public static final int cancel = android.R.string.cancel;
    }
}
