/*
 * One process entry under a department: who did it, its price code and name, the finished count
 * and the start time. getString returns null.
 */
package com.ixbezo.washsystem.entity;

/**
 * 返回的数据
 */
public class DefectiveGxEntity  extends BaseSeletable{
    public int ID;
    /**
     * 企业工价编码的名字
     */
    public String CraftCodeName;
    public String EmployeeName;
    /**
     * 排工完成数量
     */
    public int EndQuantity;
    public String CraftCode;
    public int ColorFlag;
    /**
     * 开始工作时间
     */
    public String StartTime;
    @Override
    public String getString() {
        return null;
    }
}
