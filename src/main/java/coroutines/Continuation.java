package coroutines;

public interface Continuation<T> {
    Object getContext();
}
