/*
 * Serves as the header row for EmpSubmitByCraftDetail tables. isHeader is true, and the first
 * three columns come from string resources read through AppUpdater's context.
 */
package com.ixbezo.washsystem.entity;

import app.core.AppUpdater;

import com.ixbezo.washsystem.R;

public class EmpSubmitByCraftDetailDesc extends EmpSubmitByCraftDetail {
    /**
     * These fields hide the same-named fields of EmpSubmitByCraftDetail, so code typed as the
     * parent reads the parent's copies. bigClassName and subClassName exist only here.
     */
    public double amount;
    public String bigClassName;
    public String clientName;
    public int id;
    public double price;
    public String styleNo;
    public String subClassName;
    public int submitQty;
    public String taskNo;
    public String time;

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public String getColumn1() {
        return AppUpdater.getContext().getString(R.string.sfPriceInfoEmployeeColumn1);
    }

    @Override
    public String getColumn2() {
        return AppUpdater.getContext().getString(R.string.sfPriceClothInfoColumn2);
    }

    @Override
    public String getColumn3() {
        return AppUpdater.getContext().getString(R.string.sfPriceClothInfoColumn3);
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String getString() {
        return null;
    }
}
