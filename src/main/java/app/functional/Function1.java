/*
 * Declares a callback type that takes one argument, returns R, and extends Function.
 */
package app.functional;

import app.core.Function;

public interface Function1<P1, R> extends Function<R> {
    public R invoke(P1 p1);
}
