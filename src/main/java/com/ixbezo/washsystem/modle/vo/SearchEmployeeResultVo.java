/*
 * Serializable wrapper holding one public list of SearchEmployeeEntity in the field WorkEmployee.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.io.Serializable;
import java.util.List;

public class SearchEmployeeResultVo implements Serializable {
    public List<SearchEmployeeEntity> WorkEmployee;
}
