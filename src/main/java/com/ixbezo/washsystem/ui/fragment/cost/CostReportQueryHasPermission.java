/*
 * Cost report query variant whose extra value is the process-fee string and whose permission check
 * is switched on.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import com.ixbezo.washsystem.R;

public class CostReportQueryHasPermission extends CostReportQuery {
    @Override
    public String getExtraValue() {
        return getString(R.string.string_report_process_fee);
    }
    protected boolean isPermissionCheckEnabled() {
        return true;
    }
}
