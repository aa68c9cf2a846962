/*
 * One submitted defect line, holding a count, a DefectiveClass reason and a free-text remark.
 */
package com.ixbezo.washsystem.entity;

/**
 * 不良提交数据表
 */
public class DefectiveSubmitBean extends BaseSeletable {
    @Override
    public String getString() {
        return "";
    }
    public int quantity;
    public DefectiveClass reason;
    public String remark;
}
