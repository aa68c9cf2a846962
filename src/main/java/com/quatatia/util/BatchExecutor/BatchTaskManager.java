/*
 * Runs one task per list item concurrently on a shared thread pool and delivers every result
 * together on the Android main thread. Each item becomes its own observable that runs on the pool.
 * flatMap caps how many tasks are in flight at once. toList gathers all results into one list
 * before the callback runs. The caller's thread only starts the chain, and the method returns
 * without waiting for the tasks.
 */
package com.quatatia.util.BatchExecutor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BatchTaskManager {

    /**
     * With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of starting
     * threads beyond the three core ones, so the maximum of 6 is not reached.
     */
    public static final ExecutorService threadPool =
            new ThreadPoolExecutor(
                    3, 6, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    r -> new Thread(r, "BatchTaskManager")
            );

    public static <T, R> void execute(
            List<T> dataList,
            int parallel,
            TaskExecutor<T, R> executor,
            BatchCallback<T, R> callback
    ) {

        // A null or empty list returns at once, and no callback method is called at all, not even
        // onStart or onComplete.
        if (dataList == null || dataList.isEmpty()) return;

        // flatMap emits results in completion order, not input order. A task that throws, or that
        // returns null, which RxJava 2 fromCallable turns into a NullPointerException, ends the
        // whole batch through onError, and results already finished are discarded.
        Observable.fromIterable(dataList)
                .flatMap(item ->
                                Observable.fromCallable(() -> executor.execute(item))
                                        .subscribeOn(Schedulers.from(threadPool)),
                        parallel
                )
                .doOnSubscribe(d -> {
                    // Fires once on the calling thread as the chain is subscribed, before any task
                    // result arrives, with the full list size as the total.
                    if (callback != null) callback.onStart(dataList.size());
                })
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        results -> {
                            // After observeOn this runs on the main thread, so the callback may
                            // touch UI.
                            if (callback != null) callback.onComplete(results);
                        },
                        err -> {
                            if (callback != null) callback.onError(err);
                        }
                );
    }
}
