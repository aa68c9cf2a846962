/*
 * Adds a CraftDateEntityDefaultCloseNew payload, in data, to the fields of BaseResult.
 */
package com.ixbezo.washsystem.entity;

public class GetCraftEntityDefaultCloseNew extends BaseResult {
    public CraftDateEntityDefaultCloseNew data;
}
