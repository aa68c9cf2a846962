/*
 * Turns one item into a result, and a thrown exception fails the whole batch.
 */
package com.quatatia.util.BatchExecutor;

public interface TaskExecutor<T, R> {
    R execute(T param) throws Exception;
}
