package coroutineimpl;

import coroutines.Continuation;

public interface CoroutineCreator {
    Continuation<Object> create(Object receiver, Continuation<Object> completion);
}
