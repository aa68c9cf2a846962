/*
 * A single-method task that maps one value to a result and may throw a checked exception.
 */
package app.dialog;

public interface ThrowingFunction<T, R>
{
    R compute(T value) throws Exception;
}
