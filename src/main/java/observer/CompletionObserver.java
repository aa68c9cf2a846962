/*
 * Notified that work has finished, or that it failed with an error.
 */
package observer;

public interface CompletionObserver {
    void onError(Throwable e);

    void onComplete();
}
