/*
 * Minimal queue contract: offer adds, poll removes and may throw, plus clear and isEmpty.
 */
package app.queue;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T i);

    T poll() throws Exception;
}
