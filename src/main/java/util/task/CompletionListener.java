/*
 * Declares one no-argument completion callback; no method uses TResult.
 */
package util.task;

public interface CompletionListener<TResult> {

    void onComplete();
}
