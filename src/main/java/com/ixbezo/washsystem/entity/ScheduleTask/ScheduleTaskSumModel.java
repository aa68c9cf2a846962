/*
 * Gives one client's summary (name, `dan` count and summed quantity) as the three text columns of
 * `ScheduleTaskable`.
 */
package com.ixbezo.washsystem.entity.ScheduleTask;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ScheduleTaskSumModel extends BaseSeletable implements ScheduleTaskable{
    @Override
    public String getString() {
        return null;
    }
    public String ClientName;
    public int dan;
    public int sumQty;

    @Override
    public String tv1() {
        return ClientName;
    }

    @Override
    public String tv2() {
        // Turns the int into text through `ViewHelper` so the column gets a String.
        return ViewHelper.appendIntAndString(new StringBuilder(), "", dan);
    }

    @Override
    public String tv3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", sumQty);
    }
}
