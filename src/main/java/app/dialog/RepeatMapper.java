package app.dialog;

import io.reactivex.Observable;

public final class RepeatMapper implements io.reactivex.functions.Function
{
    public final int count;

    public RepeatMapper(int count) {
        this.count = count;
    }

    @Override
    public final Object apply(Object object) {
        // Pairs each error with its attempt number 1..count+1; range() checks the count itself.
        return ((Observable<Throwable>) object)
            .zipWith(Observable.range(1, count + 1), (error, index) -> new Object[]{error, index})
            .flatMap(new RetryDelayMapper(count));
    }
}
