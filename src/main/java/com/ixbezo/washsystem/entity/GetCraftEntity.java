/*
 * Adds a CraftDateEntity payload, in data, to the fields of BaseResult.
 */
package com.ixbezo.washsystem.entity;

public class GetCraftEntity extends BaseResult{
    public CraftDateEntity data;
}
