/*
 * Runs a countdown on the main thread that reports each second and signals when time is up.
 * resetAndStart loads gapMinutes × 60 seconds and posts refreshRunnable at once; each run takes
 * one second off, calls onTick and reposts itself one second later. At zero it calls onRefresh
 * once and stops reposting, so the caller must call resetAndStart to begin the next cycle. pause
 * and resume toggle isRunning and remove or repost the runnable. destroy drops all pending posts
 * and the callback.
 */
package com.ixbezo.washsystem.ui.StocksView.manager;

import android.os.Handler;
import android.os.Looper;

public class AutoRefreshManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * With gapMinutes 5 this starts at 300; the immediate first run ticks 299, so onRefresh fires
     * about 300 seconds after start.
     */
    private int remainingSeconds = 0;
    private boolean isRunning = false;
    private int gapMinutes;
    private RefreshCallback callback;

    public interface RefreshCallback {
        void onTick(int remaining); // 每秒回调，传入剩余秒数
        void onRefresh();           // 倒计时结束时回调
    }

    public AutoRefreshManager(int gapMinutes, RefreshCallback callback) {
        this.gapMinutes = gapMinutes;
        this.callback = callback;
    }

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) return;

            if (remainingSeconds > 0) {
                remainingSeconds--;
                if (callback != null) callback.onTick(remainingSeconds);
                // The repost only happens in this branch, so the loop ends by itself after
                // onRefresh.
                handler.postDelayed(this, 1000);
            } else {
                // 倒计时结束，触发刷新
                if (callback != null) callback.onRefresh();
                // 注意：这里不自动 resetAndStart
            }
        }
    };

    /**
     * 暂停计时
     */
    public void pause() {
        isRunning = false;
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * 恢复计时
     */
    public void resume() {
        if (!isRunning) {
            isRunning = true;
            // 如果秒数已归零，立即触发刷新
            if (remainingSeconds <= 0) {
                // Posting with no delay sends the runnable straight to its onRefresh branch.
                handler.post(refreshRunnable);
            } else {
                handler.postDelayed(refreshRunnable, 1000);
            }
        }
    }

    /**
     * 重置计时并开始
     */
    public void resetAndStart() {
        handler.removeCallbacks(refreshRunnable);
        remainingSeconds = gapMinutes * 60;
        isRunning = true;
        handler.post(refreshRunnable);
    }

    public void destroy() {
        isRunning = false;
        // A null token clears every pending post on this handler, so no stray run can reach the
        // cleared callback.
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
