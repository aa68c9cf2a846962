package coroutinestart;

import app.functional.Function2;
import coroutines.Continuation;

public final class DispatchedContinuation implements Continuation<Object> {
    public final Continuation<Object> completion;
    public final Object context;
    public final Function2<Object, Continuation<Object>, Object> block;
    public final Object receiver;

    public DispatchedContinuation(Continuation<Object> completion, Object context, Function2<Object, Continuation<Object>, Object> block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object getContext() {
        return context;
    }
}
