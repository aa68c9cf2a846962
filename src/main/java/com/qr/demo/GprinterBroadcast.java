/*
 * Receives printer broadcasts and logs each action. It forwards the real-time status or connection
 * status extra to the PrinterStatusHandler singleton; any other action is only logged.
 */
package com.qr.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixbezo.washsystem.util.LogUtils;

public class GprinterBroadcast extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        LogUtils.log("BTP",action);
        if (action.equals("device.real.status")) {

            // 根據打印機狀態，可到此廣播接收中處理
            LogUtils.log("BTP","ACTION_DEVICE_REAL_STATUS");
            int requestCode = intent
                    .getIntExtra("action.printer.request_code", -1);
            // Status defaults to 16 when the extra is absent.
            int status = intent.getIntExtra("action.printer.real.status",
                    16);
            PrinterStatusHandler.getInstance().onRealStatus(status,context);

        } else if (action.equals("action.connect.status")) {
            // 根據連接狀態，可到此廣播接收中處理
            LogUtils.log("BTP","ACTION_CONNECT_STATUS");
            // Connection type defaults to 0 when the extra is absent.
            int type = intent.getIntExtra("connect.status", 0);
            LogUtils.log("BTP","connect status "+type);

            PrinterStatusHandler.getInstance().onConnectStatus(type);
        }
    }
}
