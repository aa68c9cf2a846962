/*
 * Holds a task title and three craft lists; toString shows only the trimmed Title, whatever the
 * lists contain.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.util.ArrayList;

public class TaskList {
    public String taskNo;

    public String Title;
    public ArrayList<ShoufaEntity> gx1;
    public ArrayList<ShoufaEntity> gx2;
    public ArrayList<CraftGxEntity> gx;


    @Override
    public String toString() {
        return StringUtils.joinTrimmed(Title);
    }
}
