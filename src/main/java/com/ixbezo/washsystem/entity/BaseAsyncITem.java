/*
 * Pairs a result of type T with an upload success flag that starts false.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class BaseAsyncITem<T> implements Serializable {
    public boolean isUploadSuccess = false;
    public T result;
}
