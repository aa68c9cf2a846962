/*
 * Runs work submitted through the Scheduler API on a wrapped ExecutorService. Direct calls submit
 * each task on its own. Delays and fixed-rate repeats use the executor's own timer when it is a
 * ScheduledExecutorService; otherwise a delay is waited out on the shared single scheduler and the
 * task is then submitted to the executor. Workers instead queue their tasks and drain them one
 * after another inside a single executor task, so one worker's tasks never overlap. When the
 * executor rejects work, the exception goes to ExceptionHandlerHolder and EmptyDisposable is
 * returned rather than thrown.
 */
package scheduler;

import threading.ThreadSchedulers;

import app.disposables.CompositeDisposable;
import app.disposables.Disposable;

import schedulers.Scheduler;

import disposal.DisposableHelper;
import rx.disposable.DisposableHolder;
import disposal.EmptyDisposable;

import operators.Interval;

import queue.TaskQueue;

import errors.ExceptionHandlerHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler wrapping an Executor instance and providing various
 * non-delayed and delayed tasks on it.
 */
public final class ExecutorScheduler extends Scheduler {

    /**
     * Scheduler used to wait out delays when the executor cannot schedule.
     */
    public static final Scheduler singleScheduler = ThreadSchedulers.SINGLE;

    /** 
     * The executor given.
     */
    public final ExecutorService executor;

    /**
     * Constructs an ExecutorScheduler with the given
     * ExecutorService.
     * @param executor the non-null ExecutorService to wrap.
     */
    public ExecutorScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Worker createWorker() {
        // Each call makes a fresh worker with its own queue and disposed flag; all workers share
        // this executor.
        return new ExecutorWorker(executor);
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable) {
        ExecutorService executor = this.executor;

        try {
            if (executor instanceof  ExecutorService) {
                // The Future returned by submit is handed to the wrapper through setFuture, and
                // the wrapper is what the caller receives to dispose.
                ScheduledRunnable sre = new ScheduledRunnable(runnable);
                sre.setFuture(executor.submit(sre));
                return sre;
            }

            ExecutorWorker.WorkerTask executorWorkerTask = new ExecutorWorker.WorkerTask(runnable);
            executor.execute(executorWorkerTask);
            return executorWorkerTask;
        } catch (RejectedExecutionException ex) {
            ExceptionHandlerHolder.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        ExecutorService executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            try {
                ScheduledRunnable sre = new ScheduledRunnable(runnable);
                sre.setFuture(((ScheduledExecutorService)executor).schedule(sre, delay, unit));
                return sre;
            } catch (RejectedExecutionException ex) {
                ExceptionHandlerHolder.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // Without a scheduled executor, the delay runs on singleScheduler, and once it elapses
        // ScheduleRunner submits the task to this executor. firstResource keeps the delay's
        // disposable and secondResource the submission's, so disposing the task reaches whichever
        // stage is pending. Example: a 500 ms delay on a plain thread pool waits on the single
        // thread, then runs the runnable once on the pool.
        CancellableTask task = new CancellableTask(runnable);
        ScheduleRunner run = new ScheduleRunner(task);
        Disposable d = singleScheduler.scheduleDirect(run, delay, unit);
        DisposableHelper.replace(task.firstResource, d);

        return task;
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Interval.Action runnable, long period, long interval, TimeUnit unit) {
        ExecutorService executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            try {
                PeriodicRunnable sre = new PeriodicRunnable(runnable);
                // scheduleAtFixedRate receives the argument named period as its initial delay and
                // interval as the time between starts. For example, period 0 and interval 1000 ms
                // start the action at 0, 1000, 2000 ms and so on.
                sre.setFuture(((ScheduledExecutorService)executor).scheduleAtFixedRate(sre, period, interval, unit));
                return sre;
            } catch (RejectedExecutionException ex) {
                ExceptionHandlerHolder.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // Executors without their own timer fall back to the base Scheduler's periodic handling.
        return super.schedulePeriodicallyDirect(runnable, period, interval, unit);
    }
    
    /**
     * Wraps a CancellableTask and simply schedules it
     * on the executor when ran.
     */
    public final class ScheduleRunner implements Runnable {

        /**
         * The CancellableTask holder.
         */
        public final CancellableTask holder;

        /**
         * Constructs a ScheduleRunner with the given CancellableTask.
         * @param holder the non-null CancellableTask
         */
        public ScheduleRunner(CancellableTask holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            CancellableTask h = holder;
            // Runs on the single scheduler thread after the delay; it sends the task through this
            // scheduler's non-delayed scheduleDirect and keeps the resulting disposable in
            // secondResource.
            DisposableHelper.replace(h.secondResource, scheduleDirect(h));
        }
    }

    /**
     * Runnable that can be cancelled before it runs; holds the disposables
     * of its delay and of its execution.
     */
    public static final class CancellableTask
    extends AtomicReference<Runnable>
    implements Runnable, Disposable {

        private static final long serialVersionUID = -4101336210206799084L;

        /**
         * Holds the disposable of the delay.
         */
        public final DisposableHolder firstResource;

        /**
         * Holds the disposable of the execution.
         */
        public final DisposableHolder secondResource;
        
        /**
         * Constructs a CancellableTask with the given Runnable.
         * @param runnable the non-null Runnable to wrap.
         */
        public CancellableTask(Runnable runnable) {
            super(runnable);
            firstResource = new DisposableHolder();
            secondResource = new DisposableHolder();
        }

        @Override
        public void dispose() {
            // The reference doubles as a once flag: only the call that swaps out a non-null
            // runnable disposes the two holders, so repeated or late disposals do nothing.
            if (getAndSet(null) != null) {
                firstResource.dispose();
                secondResource.dispose();
            }
        }

        @Override
        public void run() {
            DisposableHolder first = firstResource;
            DisposableHolder second = secondResource;
            DisposableHelper disposed = DisposableHelper.DISPOSED;

            Runnable run = get();
            // A null runnable means the task was already disposed or has already run, so it is
            // skipped.
            if (run != null) {
                try {
                    run.run();
                } finally {
                    // These run even when the runnable throws; because the reference is now null,
                    // a later dispose finds nothing and leaves the holders alone.
                    lazySet(null);
                    first.lazySet(disposed);
                    second.lazySet(disposed);
                }
            }

        }
    }

    /**
     * {@link Scheduler.Worker} that runs its tasks one after another
     * on the executor.
     */
    public static final class ExecutorWorker extends Worker implements Runnable {

        /**
         * Queue of tasks waiting to run.
         */
        public final TaskQueue<Runnable> queue;
        
        /**
         * Counts schedule calls and drain requests not yet accounted for by run(). Only the move
         * from 0 to 1 submits the worker to the executor, so at most one drain runs at a time.
         */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Pending delayed tasks, which are disposed together when the worker is disposed.
         */
        public final CompositeDisposable tasks = new CompositeDisposable();

        /**
         * Written by schedule and dispose and read by the draining thread, hence volatile.
         */
        public volatile boolean disposed;

        public final ExecutorService executor;

        /**
         * Constructs an ExecutorWorker.
         * @param executor the executor running the tasks
         */
        public ExecutorWorker(ExecutorService executor) {
            this.executor = executor;
            this.queue = new TaskQueue<Runnable>();
        }

        @Override
        public Disposable schedule(Runnable action) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            WorkerTask w = new WorkerTask(action);

            // The task is queued before wip is incremented, so a drain that is running sees it
            // before it can observe wip reaching 0.
            queue.offer(w);

            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException ex) {
                    // After a rejection the worker is unusable: later calls return
                    // EmptyDisposable, and the task just queued is discarded.
                    disposed = true;
                    queue.clear();
                    ExceptionHandlerHolder.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            }
            
            return w;
        }

        @Override
        public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
            // Non-positive delays take the immediate path.
            if (delayTime <= 0) {
                return schedule(action);
            }

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // mar is built around timed and is what the caller disposes. timed later receives the
            // scheduled task, and once the delay ends DelayedTask replaces mar's content with the
            // queued task's disposable, so disposing mar reaches whichever stage is current.
            DisposableHolder timed = new DisposableHolder();
            final DisposableHolder mar = new DisposableHolder(timed);

            SchedulerTask sr = new SchedulerTask(new DelayedTask(mar, action), tasks);
            // Registered with tasks so that disposing the worker also reaches delays still
            // pending.
            tasks.add(sr);

            ExecutorService executor = this.executor;

            if (executor instanceof ScheduledExecutorService) {
                try {
                    // The cast selects the Callable overload of schedule.
                    Future<?> f = ((ScheduledExecutorService)executor).schedule((Callable<Object>)sr, delayTime, unit);
                    sr.setFuture(f);
                } catch (RejectedExecutionException ex) {
                    disposed = true;
                    ExceptionHandlerHolder.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            } else {
                // Without a timer, the delay is waited out on singleScheduler. Its disposable is
                // wrapped in a DisposableFuture, whose cancel disposes it, so that it can be
                // passed to setFuture.
                Disposable d = singleScheduler.scheduleDirect(sr, delayTime, unit);
                sr.setFuture(new DisposableFuture(d));
            }

            DisposableHelper.replace(timed, sr);

            return mar;
        }

        /**
         * A task wrapper for the run() of an arbitrary Runnable and
         * responds to cancellation requests.
         */
        public final class DelayedTask implements Runnable {

            /**
             * The parent disposable.
             */
            public final DisposableHolder parentDisposable;

            /**
             * The task.
             */
            public final Runnable task;

            /**
             * Constructs a DelayedTask with the given parent disposable and task.
             * @param parentDisposable the non-null DisposableHolder
             * @param task the non-null Runnable
             */
            public DelayedTask(DisposableHolder parentDisposable, 
                    Runnable task) {
                this.parentDisposable = parentDisposable;
                this.task = task;
            }

            @Override
            public void run() {
                // After the delay, the action joins the worker's queue, keeping order with the
                // worker's other tasks, and the parent holder is pointed at the queued task.
                Disposable d = schedule(task);
                DisposableHelper.replace(parentDisposable, d);
            }
        }
        
        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                tasks.dispose();
                // If no drain is running (wip was 0), the queue is cleared here; otherwise the
                // running drain sees disposed and clears it. The increment also leaves wip
                // nonzero, so no new drain is started.
                if (wip.getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public void run() {
            final TaskQueue<Runnable> q = queue;
            // missed is how many wip increments this pass covers. Example: three schedule calls
            // before the drain starts leave wip at 3. After all three tasks run, the empty poll
            // subtracts 1 (wip becomes 2) and the loop retries; the next empty poll subtracts 2,
            // and wip reaching 0 ends the drain.
            int missed = 1;
            outer:
            while (!disposed) {
                
                do {
                    Runnable call = q.poll();
                    if (call == null) {
                        // Once disposed, tasks still in the queue are dropped rather than run.
                        if (disposed) {
                            q.clear();
                            return;
                        }

                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        continue outer;
                    }
                    call.run();
                } while (!disposed);
                
                q.clear();
                return;
            }
            q.clear();
        }

        /**
         * A Runnable with an associated Disposable and Future to be
         * used with the schedule() calls.
         */
        public static final class WorkerTask
        extends AtomicBoolean
        implements Runnable, Disposable {

            private static final long serialVersionUID = -2421395018820541164L;

            /**
             * The runnable task.
             */
            public final Runnable task;
            
            /**
             * Constructs a WorkerTask with the given task.
             * @param task the non-null Runnable to use as the task.
             */
            public WorkerTask(Runnable task) {
                this.task = task;
            }
            
            @Override
            public void run() {
                // true means the task was disposed or has already run, so a disposed task still in
                // the queue is skipped when polled.
                if (get()) {
                    return;
                }
                try {
                    task.run();
                } finally {
                    lazySet(true);
                }
            }

            @Override
            public void dispose() {
                // This only sets the flag; the task stays in the queue until it is polled.
                lazySet(true);
            }
        }
    }
}
