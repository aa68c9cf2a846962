/*
 * Failure callback for a load that still opens the craft chooser, passing a new empty ReDanEntity
 * list in place of loaded data.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

public final class MakeProcessLoadCallback implements BaseLoadingEnjectActivity.FailureCallback {
    public final MakeProcessInDriverInput activity;

    public MakeProcessLoadCallback(MakeProcessInDriverInput activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ArrayList<ReDanEntity> list = new ArrayList<>();
        MakeProcessInDriverInput.showCraftChooser(activity, list);
    }
}
