/*
 * Runs a task over every item on a shared pool, retries each failing item with growing delays,
 * lets an error handler supply a value for items that still fail, and delivers all results to the
 * callback as one list on the Android main thread.
 */
package app.dialog;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs a task over a list in parallel, retrying failed items and reporting to a callback.
 */
public final class ParallelRunner
{
    /**
     * Because the queue is unbounded, the pool stays at its three core threads and extra tasks
     * wait in the queue.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
        3,
        6,
        60L,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(),
        new NamedThreadFactory()
    );

    public static <T, R> void runParallel(
        List<T> items,
        int maxConcurrency,
        int maxRetries,
        ThrowingFunction<T, R> task,
        ErrorRecoverer<T, R> errorHandler,
        ResultCallback<T, R> callback
    ) {
        // A null or empty list returns without calling the callback at all.
        if (items == null || items.isEmpty())
        {
            return;
        }

        // Results arrive in completion order rather than input order, because flatMap merges the
        // per-item streams as they finish.
        Observable.fromIterable(items)
            .flatMap(new TaskMapper(task, maxRetries, errorHandler), maxConcurrency)
            .doOnNext(new ImageUploadTask(callback, items))
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ViewHolderBinder(callback), new ClickHandler(callback));
    }

    public interface ErrorRecoverer<T, R> {
        R recover(T item, Throwable error);
    }
}
