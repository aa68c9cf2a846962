/*
 * Continuation that reports the empty coroutine context; its public fields are plain slots that
 * callers set and read.
 */
package sequence;

import coroutines.Continuation;
import coroutines.EmptyCoroutineContext;

public final class ConfirmClickListener2<T> implements Continuation<Object> {
    public Continuation continuation;
    public Boolean enabled;
    public android.graphics.PointF touchPoint;
    public Object extra;

    @Override
    public Object getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
