package app.dialog;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task over a list in parallel, retrying failed items and reporting to a callback.
 */
public final class ParallelRunner
{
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
        if (items == null || items.isEmpty())
        {
            return;
        }

        k5.b mapped = k5.b.f((List) items).e(
            new TaskMapper(task, maxRetries, errorHandler),
            maxConcurrency,
            k5.a_2.a
        );
        ImageUploadTask progress = new ImageUploadTask(callback, items);
        k5.b collected = new t5.e<>(mapped, progress).j().a().g(l5.a_2.a());
        collected.c(
            new s5.h_2<>(
                new ViewHolderBinder(callback),
                new ClickHandler(callback)
            )
        );
    }

    public interface ErrorRecoverer<T, R> {
        R recover(T item, Throwable error);
    }
}
