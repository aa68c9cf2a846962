/*
 * Department group in a defect summary: getString shows craftName, and gx holds that department's
 * process entries.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class DepartedDefectoveGxBean  extends BaseSeletable{
    @Override
    public String getString() {
        return craftName;
    }
    /**
     * 部门id
     */
    public int craftId;
    /**
     * 部门名字
     */
    public String craftName;
    /**
     * 工序
     */
    public ArrayList<DefectiveGxEntity> gx;
}
