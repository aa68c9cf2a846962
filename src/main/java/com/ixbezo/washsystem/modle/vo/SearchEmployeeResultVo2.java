/*
 * Same shape as SearchEmployeeResultVo, except its WorkEmployee list holds Employee3Entity items.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.Employee3Entity;

import java.io.Serializable;
import java.util.List;

public class SearchEmployeeResultVo2 implements Serializable {
    public List<Employee3Entity> WorkEmployee;
}
