/*
 * A Callable returning T that adds no members of its own.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableTask<T> extends Callable<T> {
}
