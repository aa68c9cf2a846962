/*
 * Adapts a Disposable to the Future interface, so code that cancels a Future can stop work tracked
 * only by a disposable. ExecutorScheduler uses it for delays waited out on its single scheduler.
 */
package scheduler;

import app.disposables.Disposable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Disposable Future.
 */
public final class DisposableFuture 
implements Future<Object> {

    /**
     * Disposable disposed on cancel.
     */
    public final Disposable disposable;

    /**
     * Constructs a DisposableFuture with the given disposable.
     * @param disposable the non-null Disposable to wrap.
     */
    public DisposableFuture(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling only disposes the wrapped disposable; the return value ignores
        // mayInterruptIfRunning and is false whether or not anything was stopped.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean isDone() {
        // The state and result queries return fixed values and do not consult the disposable.
        return false;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return null;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
    
}
