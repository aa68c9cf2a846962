/*
 * Defect summary for one task: client and style details, a quantity held as text, and a list of
 * departments. Each department holds its own process entries, going from DepartedDefectoveGxBean
 * to DefectiveGxEntity, and getString returns null.
 */
package com.ixbezo.washsystem.entity;

import java.util.List;

/**
 * 不良品实体类
 */
public class DefectiveEntity extends BaseSeletable {
    @Override
    public String getString() {
        return null;
    }
    public String clientNo;
    public String clientName;
    public String taskNo;
    public String styleName;
    public String quantity;
    /**
     * 部门
     */
    public List<DepartedDefectoveGxBean> depart;
}
