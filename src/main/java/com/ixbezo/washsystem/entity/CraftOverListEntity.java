/*
 * Deprecated result wrapper whose data is the older CompleteResultVo.
 */
package com.ixbezo.washsystem.entity;

@Deprecated
public class CraftOverListEntity extends BaseResult
{
    public CompleteResultVo data;
}
