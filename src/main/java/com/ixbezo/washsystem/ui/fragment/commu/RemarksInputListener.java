package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Keeps the send record's remarks in step with the remarks input.
 */
public final class RemarksInputListener implements BrickLinearLayout.ValueListener {
    public final SendSavePageImpl page;
    public RemarksInputListener(SendSavePageImpl page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object o) {
        String remarks = (String) o;
        page.sendRecord.SendRemarks = remarks;
    }

    @Override
    public final void onCleared() {
        // Clearing stores an empty string, not null, so later code reading SendRemarks gets a
        // non-null value after a clear.
        page.sendRecord.SendRemarks="";
    }
}
