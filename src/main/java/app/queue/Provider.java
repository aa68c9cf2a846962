/*
 * A single-method interface whose open() yields a T.
 */
package app.queue;

public interface Provider<T> {
    T open();
}
