/*
 * Spinner entry that groups craft rows under a department craft row. Its display text comes from
 * the department, and filltered starts empty.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

import spinner.NiceSpinnerItem;

public class MockTaskCraft extends BaseSeletable implements NiceSpinnerItem {

    public ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts;

    public ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> filltered = new ArrayList<>();

    public TaskCraftInfo.DataEntity.CraftInfoEntity depart;

    /**
     * Holds the given list itself rather than a copy, so changes made by the caller show here.
     */
    public MockTaskCraft(TaskCraftInfo.DataEntity.CraftInfoEntity depart, ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts) {
        this.depart = depart;
        this.crafts = crafts;
    }

    /**
     * Calls depart.getString with no null check, so depart must be set before this is displayed.
     */
    @Override
    public String getString() {
        return depart.getString();
    }

}
