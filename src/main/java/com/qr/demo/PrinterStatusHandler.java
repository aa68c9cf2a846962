package com.qr.demo;

import android.content.Context;

import app.util3.LogHelper;

/**
 * Handles what the printer reports through {@link GprinterBroadcast}: its real status (a bit set,
 * 0 = no error) is logged when not clear; a lost connection marks the printer disconnected in {@link BTP}.
 */
public final class PrinterStatusHandler {
    public static final int STATE_NO_ERR = 0;
    public static final int STATE_OFFLINE = 1;
    public static final int STATE_PAPER_ERR = 2;
    public static final int STATE_COVER_OPEN = 4;
    public static final int STATE_ERR_OCCURS = 8;
    public static final int STATE_TIMES_OUT = 16;

    public static final int CONNECT_NONE = 0;

    private static final String TAG = "BTP";
    private static PrinterStatusHandler instance;

    public static synchronized PrinterStatusHandler getInstance() {
        if (instance == null) {
            instance = new PrinterStatusHandler();
        }
        return instance;
    }

    public void onRealStatus(int status, Context context) {
        if (status != STATE_NO_ERR) {
            LogHelper.logError(TAG, "printer status " + status
                    + ((status & STATE_OFFLINE) != 0 ? " offline" : "")
                    + ((status & STATE_PAPER_ERR) != 0 ? " paper" : "")
                    + ((status & STATE_COVER_OPEN) != 0 ? " cover open" : "")
                    + ((status & STATE_ERR_OCCURS) != 0 ? " error" : "")
                    + ((status & STATE_TIMES_OUT) != 0 ? " timeout" : ""));
        }
    }

    public void onConnectStatus(int type) {
        if (type == CONNECT_NONE) {
            BTP.btp().gprinterConnectFail();
        }
    }
}
