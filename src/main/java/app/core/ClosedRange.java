/*
 * Range with a start and an inclusive end over comparable values.
 */
package app.core;

public interface ClosedRange<T extends Comparable<? super T>> {

    T getEndInclusive();

    T getStart();
}
