/*
 * Result envelope whose data carries a WorkEmployee list of SearchEmployeeEntity.
 */
package com.ixbezo.washsystem.entity;

public class SearchEmpEntityResult extends BaseResult {
    public SearchEmployeeResultVo data;
}
