/*
 * One defect input line that pairs a chosen Employeelist2 manager and a DefectiveClass reason with
 * an int count; getString returns null.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

/**
 * 不良品录入
 */
public class DefectiveInputByDanEntity extends BaseSeletable {
    @Override
    public String getString() {
        return null;
    }
    public Employeelist2 manager;
    public DefectiveClass reason;
    /**
     * 数量
     */
    public int quantity;
}
