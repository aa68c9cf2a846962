/*
 * When the load fails, the picker on the given process is still set up, but with an empty list, so
 * it opens with no entries.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

public final class ReDanSelectCallback implements BaseLoadingEnjectActivity.FailureCallback {
    public final MakeProcess process;

    public ReDanSelectCallback(MakeProcess process) {
        this.process = process;
    }

    @Override
    public void onFailure() {
        MakeProcess.setupPicker(process, new ArrayList<ReDanEntity>());
    }
}
