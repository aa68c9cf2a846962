/*
 * Task row with CraftGxEntity steps, display flags, a color flag and a craftFlag. calIsDoing
 * derives isDoing from the colorFlag of the steps in gx, and the display string is the task
 * number.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.util.List;

public class CraftDataListEntityDefaultClose extends BaseSeletable
{

    public String taskNo;
    public String Title;
    public boolean isShow = false;
    public boolean isDoing;
    public int colorFlag;
    public int craftFlag;
    public List<CraftGxEntity> gx;

    /**
     * 任一工序的colorFlag为2时标记为生产中
     */
    public void calIsDoing()
    {
        // When gx is null or empty, isDoing is left unchanged.
        if(StringUtils.isListEmpty(gx))
            return;

        // Stops at the first step whose colorFlag is 2; the loop only ever sets isDoing to true
        // and never resets it to false.
        for(int i = 0;i<gx.size();i++)
        {
            CraftGxEntity entity = gx.get(i);
            if(entity.colorFlag ==2)
            {
                isDoing = true;
                break;
            }
        }
    }

    @Override
    public String getString()
    {
        return taskNo;
    }
}
