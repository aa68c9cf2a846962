/*
 * Image record for a task and client, shown as item type 2 with no column texts.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class RecImg extends BaseSeletable implements Tablizable {


    public String clientNo;
    public String clientName;
    public String taskNo;
    public String styleName;
    public String filePath;
    public String addTime;


    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        // All four columns return null.
        return null;
    }

    @Override
    public String getColumn2() {
        return null;
    }

    /**
     * Passes filePath and the absolute flag to Constans.buildFullUrl and returns its result.
     */
    public String fullUrl(boolean absolute) {
        return Constans.buildFullUrl(filePath, absolute);
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
