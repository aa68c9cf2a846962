/*
 * Single operator that moves delivery of a SingleSubscribeOn's result onto a given Scheduler.
 * Subscribing wraps the downstream in ObserveOnObserver, which stores the success value or error
 * and schedules itself; its run then calls the downstream on the scheduler's thread. The observer
 * is itself the Disposable handed downstream, and its AtomicReference holds either the upstream
 * Disposable or the scheduled task, so dispose cancels whichever is current.
 */
package rx.single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleObserveOn<T> extends Single<T> {
    public final SingleSubscribeOn source;
    public final Scheduler scheduler;

    public SingleObserveOn(SingleSubscribeOn source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super T> downstream) {
        ObserveOnObserver<T> observer = new ObserveOnObserver<T>(downstream, scheduler);
        source.subscribe(observer);
    }

    public static final class ObserveOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        public final SingleObserver<? super T> downstream;
        public final Scheduler scheduler;
        public T value;
        public Throwable error;

        public ObserveOnObserver(SingleObserver downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public final void dispose() {
            // Disposes whichever Disposable is held, upstream or scheduled task, and marks the
            // reference as disposed.
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Downstream receives this observer only when setOnce accepts d.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // The value is stored before scheduling so that run can read it once the scheduler
            // hands the task over.
            this.value = value;
            // replace swaps in the scheduled task without disposing the finished upstream
            // Disposable; if this observer was already disposed, replace disposes the new task
            // instead.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            // A non-null error wins and goes to onError; otherwise the stored value is delivered
            // through onSuccess.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
