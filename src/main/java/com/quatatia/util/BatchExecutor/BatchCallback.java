/*
 * Callback contract through which a batch run reports start, progress, the collected results and
 * errors.
 */
package com.quatatia.util.BatchExecutor;

import java.util.List;

public interface BatchCallback<T, R> {
    void onStart(int total);
    void onProgress(int completed, int total);
    void onComplete(List<R> results);
    void onError(Throwable e);
}
