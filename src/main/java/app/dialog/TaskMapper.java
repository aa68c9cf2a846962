/*
 * Wraps one item's task as an Observable that runs on ParallelRunner's pool, retries through
 * RepeatMapper, and on final failure asks the error handler for a replacement result through
 * DanPrintTask.
 */
package app.dialog;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class TaskMapper implements io.reactivex.functions.Function
{
    public final ThrowingFunction task;
    public final int retryCount;
    public final ParallelRunner.ErrorRecoverer errorHandler;

    public TaskMapper(ThrowingFunction task, int retryCount, ParallelRunner.ErrorRecoverer errorHandler) {
        this.task = task;
        this.retryCount = retryCount;
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object apply(Object object) {
        ThrowingFunction function = task;
        // fromCallable runs the callable again on each resubscription, so every retry calls
        // compute anew for the same item.
        Callable callable = () -> function.compute(object);
        return Observable.fromCallable(callable)
            .retryWhen(new RepeatMapper(retryCount))
            .onErrorReturn(new DanPrintTask(errorHandler, object))
            .subscribeOn(Schedulers.from(ParallelRunner.executor));
    }
}
