/*
 * Function variant whose apply may throw any Exception, extending RxJava's Function.
 */
package app.util.function;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {
   R apply(T data) throws Exception;
}
