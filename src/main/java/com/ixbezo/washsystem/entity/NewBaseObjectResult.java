/*
 * Generic result that adds one typed data value to the shared result fields.
 */
package com.ixbezo.washsystem.entity;

public class NewBaseObjectResult<T> extends BaseResult {
    public T data;
}
