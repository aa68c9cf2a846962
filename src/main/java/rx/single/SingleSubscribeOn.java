package rx.single;

import java.util.concurrent.atomic.AtomicReference;

import k5.e;
import k5.f_2;
import t5.v_2;

public final class SingleSubscribeOn<T> extends V1.b<T> {
    public final v_2 source;
    public final e scheduler;

    public static final class SubscribeOnObserver<T> extends AtomicReference<m5.b> implements f_2<T>, m5.b, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final f_2<? super T> downstream;
        public final v_2 source;
        public final p5.e task;

        public SubscribeOnObserver(f_2 downstream, v_2 source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new p5.e();
        }

        @Override
        public final void dispose() {
            // Disposes both the upstream reference and the scheduled task, so cancelling works
            // before or after the source is subscribed.
            p5.b.a(this);
            p5.b.a(this.task);
        }

        @Override
        public final void a(m5.b d) {
            p5.b.c(this, d);
        }

        @Override
        public final void b(T value) {
            this.downstream.b(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void run() {
            // The source is subscribed only here, inside whatever runs this Runnable.
            this.source.c(this);
        }
    }

    public SingleSubscribeOn(v_2 source, e scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void d(f_2<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer, source);
        // Downstream gets parent before scheduling, so it can dispose even before run() subscribes
        // the source.
        observer.a(parent);
        m5.b disposable = this.scheduler.b(parent);
        // The scheduled task is kept in parent.task so that dispose() can reach it.
        p5.b.b(parent.task, disposable);
    }
}
