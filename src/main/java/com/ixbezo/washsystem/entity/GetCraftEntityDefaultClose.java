/*
 * Adds a CraftDateEntityDefaultClose payload, in data, to the fields of BaseResult.
 */
package com.ixbezo.washsystem.entity;

public class GetCraftEntityDefaultClose extends BaseResult {
    public CraftDateEntityDefaultClose data;
}
