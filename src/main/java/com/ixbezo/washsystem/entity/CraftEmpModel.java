/*
 * Craft name paired with a list of SearchEmployeeEntity employees; its display string is the craft
 * name.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class CraftEmpModel extends BaseSeletable
{
    public String craftName;
    public ArrayList<SearchEmployeeEntity> emps;
    @Override
    public String getString()
    {
        return craftName;
    }
}
