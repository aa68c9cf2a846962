package app.timer;

import java.util.TimerTask;

import app.zalritix.DelayedActionRunner;

/** One tick of a CountdownTimer: counts the interval off and, at zero, stops the timer and runs its end action (DelayedActionRunner kind 4). */
public final class CountdownTask extends TimerTask {
    public final CountdownTimer timer;

    public CountdownTask(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        CountdownTimer t = timer;
        if (t.state != TimerState.START) return;
        t.remainingMillis -= t.intervalMillis;
        if (t.remainingMillis <= 0) {
            t.remainingMillis = 0;
            t.cancel();
            if (t.handler != null) t.handler.post(new DelayedActionRunner(t, 4));
        }
    }
}
