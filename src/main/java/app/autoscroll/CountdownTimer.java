package app.autoscroll;

import android.os.Handler;
import android.os.Looper;



public final class CountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Ticks once a second while running; at zero it stops and calls the listener (the page reloads). */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            if (!running) return;

            if (remainingSeconds > 0) {
                --remainingSeconds;
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                if (listener != null) {
                    listener.run();
                }
            }
        }
    };

    public Runnable listener;
    public boolean running = false;
    /** Length of one countdown in minutes (the page restarts it with minutes * 60 seconds). */
    public int minutes = 1;
    public final int totalSeconds;
    public int remainingSeconds = 0;

    public CountdownTimer(Runnable listener) {
        this.totalSeconds = 8; // 默认 8 秒
        this.listener = listener;

    }



}
