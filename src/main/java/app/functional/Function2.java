/*
 * Declares a callback type that takes two arguments, returns R, and extends Function.
 */
package app.functional;

import app.core.Function;

public interface Function2<P1, P2, R> extends Function<R> {
    public R invoke(P1 p1, P2 p2);
}
