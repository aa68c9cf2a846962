package coroutinestart;

import app.functional.Function2;
import coroutines.Continuation;

public final class SafeContinuation implements Continuation<Object> {
    public final Continuation<Object> completion;
    public final Object receiver;
    public final Function2<Object, Continuation<Object>, Object> block;

    public SafeContinuation(Continuation<Object> completion, Object receiver, Function2<Object, Continuation<Object>, Object> block) {
        this.completion = completion;
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public Object getContext() {
        return completion.getContext();
    }
}
