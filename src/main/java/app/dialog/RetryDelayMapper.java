/*
 * Decides, for each failed attempt, whether to retry after a delay or to give up with the error.
 */
package app.dialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public final class RetryDelayMapper implements io.reactivex.functions.Function
{
    public final int maxRetries;

    public RetryDelayMapper(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public final Object apply(Object value) {
        Object[] array = (Object[]) value;
        Throwable throwable = (Throwable) array[0];
        int retryIndex = (Integer) array[1];

        // Attempt n waits n seconds: with maxRetries 2, the waits are 1 s and then 2 s, and the
        // third failure is re-emitted as the error.
        if (retryIndex <= maxRetries) {
            return Observable.timer(retryIndex, TimeUnit.SECONDS);
        } else {
            return Observable.error(throwable);
        }
    }
}
