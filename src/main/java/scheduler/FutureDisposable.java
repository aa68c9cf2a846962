package scheduler;

import app.disposables.Disposable;

import function.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable 
extends AtomicReference<Future<?>> 
implements Disposable
{
    private static final long serialVersionUID = 1811839108042568751L;

    public static final FutureTask<Void> DONE = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> CANCELLED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    public final Runnable task;

    public Thread runner;

    /**
     * Creates a FutureDisposable with the given Runnable task.
     * @param task the non-null Runnable.
     */
    public FutureDisposable(Runnable task) {
        this.task = task;
    }

    /**
     * Links the given Future track-able Future with this disposable by
     * CAS-looping it into this AtomicReference.
     * @param f the Future to link.
     */
    public final void setFuture(Future<?> f) {
        for (;;) {
            Future<?> current = get();
            if (current == DONE) {
                return;
            }
            if (current == CANCELLED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(current, f)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != DONE && f != CANCELLED) {
            if (compareAndSet(f, CANCELLED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

}
