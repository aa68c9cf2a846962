package rx.single;

import java.util.concurrent.atomic.AtomicReference;

import k5.f_2;

/**
 * Subscribes the source, stores its result, then passes itself as a Runnable to scheduler.b so
 * run() delivers that result downstream.
 */
public final class SingleObserveOn<T> extends V1.b<T> {
    public final SingleSubscribeOn source;
    public final l5.b scheduler;

    public SingleObserveOn(SingleSubscribeOn source, l5.b scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void d(f_2<? super T> downstream) {
        ObserveOnObserver<T> observer = new ObserveOnObserver<T>(downstream, scheduler);
        source.c(observer);
    }

    public static final class ObserveOnObserver<T> extends AtomicReference<m5.b> implements f_2<T>, m5.b, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        public final f_2<? super T> downstream;
        public final l5.b scheduler;
        public T value;
        public Throwable error;

        public ObserveOnObserver(f_2 downstream, l5.b scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public final void dispose() {
            p5.b.a(this);
        }

        @Override
        public final void a(m5.b d) {
            // Downstream receives this observer only when p5.b.c accepts d.
            if (p5.b.c(this, d)) {
                downstream.a(this);
            }
        }

        @Override
        public final void b(T value) {
            // The value is stored before this observer is handed to the scheduler, so run() finds
            // it set.
            this.value = value;
            p5.b.b(this, scheduler.b(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            p5.b.b(this, scheduler.b(this));
        }

        @Override
        public final void run() {
            // A non-null error wins; otherwise the value is passed on, even when it is null.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.b(value);
            }
        }
    }
}
