/*
 * Buffers key-down characters like the interval helper, but ends a scan after a 150 ms gap or on
 * Enter. It returns nothing, so callers get no signal about whether an event was consumed. Only
 * trimmed results of 9 to 15 characters reach the listener.
 */
package com.ixbezo.washsystem.service;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class ScanGunKeyHelper {
    private final StringBuilder mResultBuffer = new StringBuilder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnScanListener mListener;

    public ScanGunKeyHelper(OnScanListener listener) {
        this.mListener = listener;
    }

    public void analysisKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                mHandler.removeCallbacks(mCheckingRunnable);
                checkScanComplete();
            } else {
                char key = (char) event.getUnicodeChar();
                if (key != 0) {
                    mResultBuffer.append(key);
                    mHandler.removeCallbacks(mCheckingRunnable);
                    // Each new character restarts the 150 ms wait, so a scan ends after 150 ms of
                    // silence following the last character.
                    mHandler.postDelayed(mCheckingRunnable, 150);
                }
            }
        }
    }

    private final Runnable mCheckingRunnable = () -> checkScanComplete();

    // 只接受长度在 9 到 15 之间的扫码结果
    private void checkScanComplete() {
        if (mResultBuffer.length() > 0) {
            String commodityId = mResultBuffer.toString().trim();
            // For example, a 20-character read or a 5-character burst of typing is dropped without
            // a callback. The buffer is still cleared so the next scan starts empty.
            if (commodityId.length() >= 9 && commodityId.length() <= 15) {
                if (mListener != null) mListener.onSuccess(commodityId);
            }
            mResultBuffer.setLength(0);
        }
    }

    public interface OnScanListener {
        void onSuccess(String result);
    }
}
