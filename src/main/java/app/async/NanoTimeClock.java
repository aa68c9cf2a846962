package app.async;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.connection.RealConnectionPool;

public final class NanoTimeClock extends Task {

    public final RealConnectionPool clock;

    public NanoTimeClock(RealConnectionPool clock, String idPrefix) {
        // The true flag marks the task as cancelable in OkHttp's task queue.
        super(idPrefix, true);
        this.clock = clock;
    }

    @Override
    public final long runOnce() {
        // cleanup returns the nanoseconds to wait before the next run, or -1 to stop rescheduling.
        return clock.cleanup(System.nanoTime());
    }
}
