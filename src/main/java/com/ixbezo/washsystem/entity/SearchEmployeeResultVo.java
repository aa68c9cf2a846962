/*
 * Serializable holder of the WorkEmployee list of SearchEmployeeEntity.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class SearchEmployeeResultVo implements Serializable {
    public List<SearchEmployeeEntity> WorkEmployee;
}
