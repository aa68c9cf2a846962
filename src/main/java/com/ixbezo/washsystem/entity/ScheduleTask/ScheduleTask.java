/*
 * Holds one schedule response: the task rows, per-client summary rows and a count field `rs`.
 */
package com.ixbezo.washsystem.entity.ScheduleTask;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class ScheduleTask extends BaseSeletable {
    @Override
    public String getString() {
        // Returns null, so this container carries no display string of its own.
        return null;
    }

    public ArrayList<ScheduleTaskModel> list;
    public ArrayList<ScheduleTaskSumModel> sumlist;
    public int rs;


}
