/*
 * Response wrapper whose `data` holds a `WaitDetailResultVo`.
 */
package com.ixbezo.washsystem.entity;

public class CetCraftInfoEntity extends BaseResult {
    public WaitDetailResultVo data;
}
