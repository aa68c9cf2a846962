/*
 * Gives one client's stock summary as the three `ScheduleTaskable` text columns; `dan` and
 * `balance` are already strings.
 */
package com.ixbezo.washsystem.entity.StocksView;

import app.dialog.ActionHandler;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskable;

public class SumItemStockView extends BaseSeletable implements ScheduleTaskable{
    @Override
    public String getString() {
        return null;
    }
    public String clientGuid;
    public String clientName;
    public String balance;
    public String quantity;
    public String dan;

    @Override
    public String tv1() {
        return clientName;
    }

    @Override
    public String tv2() {
        // `appendTwo` joins `dan` with a literal into a new builder rather than returning the
        // field directly.
        return ActionHandler.appendTwo(new StringBuilder(), dan, "");
    }

    @Override
    public String tv3() {
        // Shows `balance` in the third column; `quantity` is not used by any column.
        return ActionHandler.appendTwo(new StringBuilder(), balance, "");
    }
}
