package app.dialog;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import t5.o_2;
import t5.q;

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
        Callable callable = () -> function.compute(object);
        t5.i_2 fromCallable = new t5.i_2<>(callable);
        RepeatMapper retryHandler = new RepeatMapper(retryCount);
        q retrying = new q<>(fromCallable, retryHandler);
        DanPrintTask recovery = new DanPrintTask(errorHandler, object);
        k5.b source = new o_2<>(retrying, recovery);
        ThreadPoolExecutor executor = ParallelRunner.executor;
        return source.i(new w5.d(executor));
    }
}
