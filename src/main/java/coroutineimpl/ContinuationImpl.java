/*
 * Base continuation that takes its context from the completion it wraps. It caches the
 * continuation that intercepted() returns.
 */
package coroutineimpl;

import coroutines.Continuation;
import coroutines.EmptyCoroutineContext;

public abstract class ContinuationImpl implements Continuation<Object> {
    public final Continuation<Object> completion;
    public Continuation<Object> intercepted;

    protected ContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    @Override
    public Object getContext() {
        // With no completion, the context falls back to EmptyCoroutineContext.INSTANCE.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    public Continuation<Object> intercepted() {
        if (intercepted == null) {
            // The first call stores this object, unless the field was already set. Later calls
            // then return that same object.
            intercepted = this;
        }
        return intercepted;
    }
}
