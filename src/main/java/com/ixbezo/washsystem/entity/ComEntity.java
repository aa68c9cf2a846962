/*
 * Response wrapper extending BaseResult that carries a CommData in data.
 */
package com.ixbezo.washsystem.entity;

public class ComEntity extends BaseResult {
    public CommData data;
}
