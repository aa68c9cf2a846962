/*
 * Result wrapper whose data is a CompleteResult2Vo holding completion groups and rows.
 */
package com.ixbezo.washsystem.entity;

public class CraftOver2ListEntity extends BaseResult
{
    public CompleteResult2Vo data;
}
