/*
 * Receives ParallelRunner's progress count, its final result list and any terminal error.
 */
package app.dialog;

import java.util.List;

public interface ResultCallback<T, R>
{
    void onProgress(int count);

    void onResults(List<R> results);

    void onError(Throwable throwable);
}
