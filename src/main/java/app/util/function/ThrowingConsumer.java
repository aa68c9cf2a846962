/*
 * Consumer variant whose accept may throw any Exception, extending RxJava's Consumer.
 */
package app.util.function;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
   void accept(T data) throws Exception;
}
