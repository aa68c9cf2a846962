/*
 * A typed SimpleQueue that adds no methods of its own.
 */
package app.queue;

public interface Queue<T> extends SimpleQueue<T> {
}
