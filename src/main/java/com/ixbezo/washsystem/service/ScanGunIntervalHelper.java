/*
 * Collects characters from key-down events into a buffer. It reports the trimmed string to a
 * listener when Enter arrives or when 250 ms pass with no new character. Each character re-arms
 * one delayed check on a main-looper Handler, so the timeout callback always runs on the main
 * thread.
 */
package com.ixbezo.washsystem.service;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * 扫码枪间隔检测助手
 * 逻辑：监听按键，只要在短时间内连续有字符输入，就认为是一次完整的扫码；收到回车键时立即结束。
 */
public class ScanGunIntervalHelper {

    // 设定超时时间 (毫秒)
    private static final long SCAN_TIMEOUT_MS = 250;

    private final StringBuilder mResultBuffer = new StringBuilder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnScanListener mListener;

    public ScanGunIntervalHelper(OnScanListener listener) {
        this.mListener = listener;
    }

    /**
     * 解析按键事件，判断是否是扫码枪输入
     *
     * @param event KeyEvent
     * @return true if consumed
     */
    public boolean analysisKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Key-up and other actions are neither buffered nor consumed, so each physical key
            // press counts once.
            return false;
        }

        int keyCode = event.getKeyCode();

        // 回车键视为扫码结束，立即提交结果
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            // This drops the pending timeout so it cannot fire later. Enter with an empty buffer
            // reports nothing.
            mHandler.removeCallbacks(mCheckRunnable);
            finishScan();
            return true;
        }

        // 1. 处理输入的字符
        // getUnicodeChar() 可以自动处理 Shift 大小写逻辑，比手动 keyCode 转换更准确
        char key = (char) event.getUnicodeChar();

        // 忽略不可见字符或特殊控制键
        if (key == 0) {
            // Keys without a printable character, such as Shift alone, yield 0 and are left for
            // the system to handle.
            return false;
        }

        // 2. 收到有效字符，说明正在扫码，立即消费事件阻止系统分发
        // 3. 重置定时器 (防抖)
        mHandler.removeCallbacks(mCheckRunnable);
        mResultBuffer.append(key);

        // 发送延迟任务，如果在 SCAN_TIMEOUT 时间内没有新字符，就判定结束
        mHandler.postDelayed(mCheckRunnable, SCAN_TIMEOUT_MS);

        return true; // 拦截事件
    }

    private final Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            finishScan();
        }
    };

    private void finishScan() {
        // An empty buffer produces no callback. A whitespace-only buffer still reports an empty
        // string. The buffer is cleared only after the listener returns.
        if (mResultBuffer.length() > 0) {
            String commodityId = mResultBuffer.toString().trim();
            if (mListener != null) {
                mListener.onSuccess(commodityId);
            }
            mResultBuffer.setLength(0);
        }
    }

    public void onDestroy() {
        // Cancels the pending timeout so no callback fires after the owner is gone; characters
        // still buffered are never reported.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface OnScanListener {
        void onSuccess(String result);
    }
}
