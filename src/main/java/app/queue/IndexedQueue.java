/*
 * A disposable SimpleQueue over Objects that adds an int-to-int findIndex method.
 */
package app.queue;

import app.disposables.Disposable;

public interface IndexedQueue<T> extends SimpleQueue<Object>, Disposable {
    int findIndex(int i);
}
