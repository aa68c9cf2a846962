package app.dialog;

import java.util.concurrent.TimeUnit;

import t5.g_2;
import t5.t_2;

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

        if (retryIndex <= maxRetries) {
            TimeUnit unit = TimeUnit.SECONDS;
            k5.e scheduler = A5.a_2.b;
            C5.f_2.k(unit, "unit is null");
            C5.f_2.k(scheduler, "scheduler is null");
            return new t_2(Math.max((long) retryIndex, 0L), scheduler);
        } else {
            C5.f_2.k(throwable, "exception is null");
            return new g_2<>(new q5.a_2.f_2<>(throwable));
        }
    }
}
