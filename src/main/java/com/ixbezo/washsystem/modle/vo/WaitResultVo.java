/*
 * Extends ResultVo, adding an int total, an int total quantity and a WaitEntity list.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.WaitEntity;

import java.util.List;

public class WaitResultVo extends ResultVo {
    public int Total;
    public int TotalQuantity;
    public List<WaitEntity> list;
}
