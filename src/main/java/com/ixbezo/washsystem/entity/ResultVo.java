/*
 * Extends BaseResult with one untyped data payload.
 */
package com.ixbezo.washsystem.entity;

public class ResultVo extends BaseResult {
    public Object data;
}
