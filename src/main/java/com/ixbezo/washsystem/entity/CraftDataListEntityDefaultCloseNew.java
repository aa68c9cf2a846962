/*
 * Task row whose steps are StorageGxBeanNew entries, with a title, display flags and a color flag;
 * its display string is the task number.
 */
package com.ixbezo.washsystem.entity;

import java.util.List;

public class CraftDataListEntityDefaultCloseNew extends BaseSeletable
{

    public String taskNo;
    public String Title;
    public boolean isShow = false;
    public boolean isDoing;
    public int colorFlag;
    public List<StorageGxBeanNew> gx;

    @Override
    public String getString()
    {
        return taskNo;
    }
}
