package app.util.function;

public interface ThrowingConsumer<T> {
   void accept(T data) throws Exception;
}
