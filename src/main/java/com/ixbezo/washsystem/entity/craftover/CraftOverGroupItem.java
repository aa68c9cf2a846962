/*
 * Selectable row data holding a process name, style details, and planned, total and finished
 * counts; its display string is always null.
 */
package com.ixbezo.washsystem.entity.craftover;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class CraftOverGroupItem extends BaseSeletable {
    public String craftCodeName;//1,工序名称
    public String aInfo;//2,款号信息
    public String styleName;//3,款号信息
    public int dan;//4,计划件数
    public int Quantity;//5,计划数量
    public int endQuantity;//6,完成数量

    @Override
    public String getString() {
        return null;
    }
}
