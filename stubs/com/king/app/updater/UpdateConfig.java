// Stand-in for the unserved library com.king.app (app updater): what to download.
package com.king.app.updater;

public class UpdateConfig {
    /** The address of the APK. */
    public String b;
}
