/*
 * Holds one employee's piece-count entry, labelled by employee name. It can be copied through
 * clone.
 */
package com.ixbezo.washsystem.entity;

/**
 * 计件员工数据
 *
 */

public class EmpJijianItem extends BaseSeletable implements Cloneable{
    public String employeeName;//员工名称
    public String pieceGuid;
    public int quantity;//员工件数

    @Override
    public String getString() {
        return employeeName;
    }

    /**
     * Returns super.clone() cast to this type, or prints the trace and returns null if cloning is
     * refused.
     */
    @Override
    public EmpJijianItem clone(){
        try {
            return (EmpJijianItem)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
