package app.async;

import tasks.QueueTask;

public final class NanoTimeClock extends QueueTask {

    public final ManagerDialogListener clock;

    public NanoTimeClock(ManagerDialogListener clock, String idPrefix) {
        super(idPrefix, true);
        this.clock = clock;
    }

    @Override
    public final long runOnce() {
        return clock.nextDelay(System.nanoTime());
    }
}
