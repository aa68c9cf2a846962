/*
 * Result type whose data field carries an AverageResultVo payload.
 */
package com.ixbezo.washsystem.entity;

public class AverageHeadEntity extends BaseResult {
    public AverageResultVo data;
}
