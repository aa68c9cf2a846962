/*
 * Result payload that adds a waiting-item list, a total quantity and a total count to ResultVo.
 */
package com.ixbezo.washsystem.entity;

import java.util.List;

public class WaitResultVo extends ResultVo {
    public int TotalQuantity;
    public int Total;
    public List<WaitEntity> list;
}
