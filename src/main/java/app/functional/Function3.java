/*
 * Declares a callback type that takes three arguments, returns R, and extends Function.
 */
package app.functional;

import app.core.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
    public R invoke(P1 p1, P2 p2, P3 p3);
}
