/*
 * Declares callbacks for the stages of a scan: before, per key, result and finish.
 */
package com.ixbezo.washsystem.service;

import android.view.KeyEvent;

public interface HandleScanEvent {
    void onBeforeScan();//输入服的特殊操作由用户自行实现

    void onScaning(KeyEvent event);

    void onScanResult();

    void onFinishScan();

}
