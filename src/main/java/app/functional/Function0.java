/*
 * Declares a callback type that takes no arguments, returns R, and extends Function.
 */
package app.functional;

import app.core.Function;

public interface Function0<R> extends Function<R> {
    public R invoke();
}
