/*
 * Turns the key events that a scanner types into a view into scan lifecycle callbacks. onKey
 * forwards every event to XiaomiHandle, which first reports the raw event through onScaning. On
 * key-down it then treats Enter as the end of a scan and any other key except Delete as scan
 * input. indexSwitch is the state carried across calls: it is 0 before a scan and 1 after the
 * first input key, so only that key fires onBeforeScan and later keys fire onScanResult until
 * Enter resets it. Every path returns false, so the view still handles the key itself.
 */
package com.ixbezo.washsystem.service;

import android.view.KeyEvent;
import android.view.View;

public class ScanGunHandler implements View.OnKeyListener {

    public ScanGunHandler(HandleScanEvent handleScanEvent) {
        this.handleScanEvent = handleScanEvent;
    }

    private final HandleScanEvent handleScanEvent;


    /**
     * Example trace: key-downs for 1, 2 and Enter give onBeforeScan, onScanResult and
     * onFinishScan, and leave the counter back at 0.
     */
    public int indexSwitch = 0;


    private boolean HuaweiHandle(KeyEvent keyEvent) {

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            //最后一位数字是回车扫完必然自带
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //是enter键
                indexSwitch = 0;
                if (handleScanEvent != null) {
                    handleScanEvent.onFinishScan();
                }
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                return false;
            } else {
                //重置后的首个按键触发onBeforeScan，之后的按键触发onScanResult
                if ((indexSwitch % 2) == 0) {
                    this.handleScanEvent.onBeforeScan();
                    indexSwitch++;
                } else {
                    this.handleScanEvent.onScanResult();
                }
            }
        }
        return false;
    }


    private boolean XiaomiHandle(KeyEvent keyEvent) {

        {//用于实时捕获输入
            // onScaning also sees key-up events, since it runs before the action check.
            if (handleScanEvent != null) {
                handleScanEvent.onScaning(keyEvent);
            }
        }


        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            //最后一位数字是回车扫完必然自带
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //是enter键
                indexSwitch = 0;
                if (handleScanEvent != null) {
                    handleScanEvent.onFinishScan();
                }
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                return false;
            } else {
                //重置后的首个按键触发onBeforeScan，之后的按键触发onScanResult
                if ((indexSwitch % 2) == 0) {
                    this.handleScanEvent.onBeforeScan();
                    indexSwitch++;
                } else {
                    this.handleScanEvent.onScanResult();
                }
            }
        }
        return false;
    }




    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return XiaomiHandle(keyEvent);
    }







    /**
     * Any action other than the three named constants falls back to its raw number.
     */
    public static String actionToString(int action) {
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case KeyEvent.ACTION_UP:
                return  "ACTION_UP";
            case KeyEvent.ACTION_MULTIPLE:
                return "ACTION_MULTIPLE";
            default:
                return Integer.toString(action);
        }
    }
    public static String simpleMsg(KeyEvent event) {
        return "KeyEvent{" +
                actionToString(event.getAction()) +
                " : " + KeyEvent.keyCodeToString(event.getKeyCode()) +
                "}";
    }
}
