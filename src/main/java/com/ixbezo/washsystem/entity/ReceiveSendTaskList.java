/*
 * A task with a number, a title and two process lists, gx1 and gx; its text form is just the
 * title, passed through StringUtils.joinTrimmed.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.util.ArrayList;

public class ReceiveSendTaskList {
    public String taskNo;
    public String Title;
    public ArrayList<ShoufaEntity> gx1;
    public ArrayList<NewCraftGxEntity> gx;

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(Title);
    }
}
