/*
 * Deprecated result type whose data is an untyped Object, for the caller to cast.
 */
package com.ixbezo.washsystem.entity;

@Deprecated
public class BaseObjectResult extends BaseResult {
    public Object data;
}
