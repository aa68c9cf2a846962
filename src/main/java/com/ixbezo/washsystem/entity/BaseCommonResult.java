/*
 * Result wrapper that adds a data payload of any type to BaseResult.
 */
package com.ixbezo.washsystem.entity;

public class BaseCommonResult<T> extends BaseResult {

    public T data;

}
