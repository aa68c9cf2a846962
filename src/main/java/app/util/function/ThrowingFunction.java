package app.util.function;

public interface ThrowingFunction<T, R> {
   R apply(T data) throws Exception;
}
