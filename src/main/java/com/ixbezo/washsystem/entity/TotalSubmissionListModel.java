/*
 * One detail row of the submission table, shown in five cells: start date, craft, operator, normal
 * count and rework count. Each tvN supplies one cell, and the Tablizable getColumn1 to getColumn4
 * delegate to tv1 to tv4, so a Tablizable view gets the first four cells and not the rework count.
 * getItemType returns 0, where the totals row returns 3.
 */
package com.ixbezo.washsystem.entity;

import app.dialog.ActionHandler;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public class TotalSubmissionListModel extends ProductionCraftModel implements Tablizable {

    public String startDate;//开始时间
    public String craftName;//明细工艺名称
    public String employeeName;//操作员
    public int normalQty;
    public int reworkQty;//重做

    /**
     * KeyID and ID identify the row and do not appear in any cell.
     */
    public int KeyID;
    public int ID;

    @Override
    public String tv1() {
        return startDate;
    }

    @Override
    public String tv2() {
        return craftName;
    }

    @Override
    public String tv3() {
        return ActionHandler.concatStrings(new StringBuilder(), employeeName, "");
    }

    @Override
    public String tv4() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", normalQty);
    }

    @Override
    public String tv5() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", reworkQty);
    }

    @Override
    public String getColumn1() {
        return tv1();
    }

    @Override
    public String getColumn2() {
        return tv2();
    }

    @Override
    public String getColumn3() {
        return tv3();
    }

    @Override
    public String getColumn4() {
        return tv4();
    }

    @Override
    public int textFieldNames() {
        return 5;
    }

    @Override
    public int[] weight() {
        return new int[]{1,1,1,1,1};
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getString() {
        return null;
    }
}
