package com.ixbezo.washsystem.ui.fragment.cost;

import com.ixbezo.washsystem.R;

/**
 * Same report as CostReportQuery, but with the permission check switched on and the process-fee
 * report name.
 */
public class CostReportQueryHasPermission extends CostReportQuery {
    @Override
    public String getReportName() {
        return getString(R.string.string_report_process_fee);
    }
    @Override
    protected boolean isPermissionCheckEnabled() {
        return true;
    }
}
