/*
 * Single operator that subscribes to its source on a given Scheduler. subscribeActual first hands
 * the downstream its SubscribeOnObserver, then schedules that observer's run, which performs the
 * actual subscription. Results pass straight to the downstream on whatever thread the source
 * signals them. The observer keeps the upstream Disposable in its AtomicReference and the
 * scheduled task in a SequentialDisposable, and dispose cancels both.
 */
package rx.single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SingleSubscribeOn<T> extends Single<T> {
    public final SingleSource source;
    public final Scheduler scheduler;

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final SingleObserver<? super T> downstream;
        public final SingleSource source;
        public final SequentialDisposable task;

        public SubscribeOnObserver(SingleObserver downstream, SingleSource source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
            this.task.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce keeps the first upstream Disposable; if this observer is already disposed,
            // it disposes d instead.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void run() {
            // Runs on the scheduler's thread, and this is where the subscription to the source
            // happens.
            this.source.subscribe(this);
        }
    }

    public SingleSubscribeOn(SingleSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer, source);
        // onSubscribe reaches the downstream before scheduling, so the caller can dispose even
        // before the source is subscribed.
        observer.onSubscribe(parent);
        Disposable disposable = this.scheduler.scheduleDirect(parent);
        // The task is recorded after scheduling; if dispose already ran, SequentialDisposable
        // disposes this task on replace.
        parent.task.replace(disposable);
    }
}
