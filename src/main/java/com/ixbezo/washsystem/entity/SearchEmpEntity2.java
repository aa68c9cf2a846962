/*
 * Result envelope whose data carries a WorkEmployee list of Employee3Entity.
 */
package com.ixbezo.washsystem.entity;

public class SearchEmpEntity2 extends BaseResult {
    public SearchEmployeeResultVo2 data;
}
