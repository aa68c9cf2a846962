/*
 * Spinner entry that groups CraftStruct rows under a department row and takes its text from the
 * department; filltered starts empty.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

import spinner.NiceSpinnerItem;

public class MockTaskCraftV2  extends BaseSeletable implements NiceSpinnerItem {

    public ArrayList<CraftStruct> crafts;

    public ArrayList<CraftStruct> filltered = new ArrayList<>();

    public TaskCraftInfo.DataEntity.CraftInfoEntity depart;

    public MockTaskCraftV2(TaskCraftInfo.DataEntity.CraftInfoEntity depart, ArrayList<CraftStruct> crafts) {
        this.depart = depart;
        this.crafts = crafts;
    }

    /**
     * Has no null check; a null depart throws NullPointerException.
     */
    @Override
    public String getString() {
        return depart.getString();
    }
}
