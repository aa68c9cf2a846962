package app.timer;

import android.os.Handler;

import com.ixbezo.washsystem.ui.PayNoticeCraftHolder;

import java.util.Timer;

/** A countdown run by a java.util.Timer (CountdownTask); when it ends, its callback's page moves on on the handler's thread. */
public final class CountdownTimer {
    public TimerState state = TimerState.FINISH;
    public long totalMillis;
    public long remainingMillis;
    public long intervalMillis = 1000L;
    public Handler handler;
    public Timer scheduler;
    public PayNoticeCraftHolder callback;

    /** Stops the countdown without reporting its end. */
    public void cancel() {
        if (scheduler != null) {
            scheduler.cancel();
            scheduler = null;
        }
        state = TimerState.FINISH;
    }
}
