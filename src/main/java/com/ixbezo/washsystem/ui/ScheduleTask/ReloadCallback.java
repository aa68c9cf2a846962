/*
 * Handles the schedule request that ReloadRunnable starts. It adds the first selected craft's code
 * and name as parameters and passes a returned task, or null on failure, to
 * ScheduleTaskPage.applyTask. On result or failure it clears the page's loading flag so
 * RefreshTimerTask resumes its row updates.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTask;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReloadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback
{
    public final ScheduleTaskPage page;
    public ReloadCallback(ScheduleTaskPage page) {
        this.page=page;
    }

    @Override
    public final void onException(Exception e) {
        ScheduleTaskPage page=this.page;
        // An exception turns off auto-refresh as well as loading, and applyTask is not called, so
        // rows keep their last contents until an event or a later load turns auto-refresh back on.
        page.autoRefresh = false;
        page.loading = false;
    }

    @Override
    public final void fillParams(HashMap params) {
        ScheduleTaskPage page=this.page;
        // Only index 0 of the filtered list is sent; an empty list leaves the parameters
        // untouched.
        ArrayList<CraftList2> filterSelected = StringUtils.filterSelected(page.selectedCrafts);
        if (!StringUtils.isListEmpty(filterSelected)) {
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), filterSelected.get(0).craftCode);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), filterSelected.get(0).craftName);
        }
    }


    @Override
    public final void onResult(Object object) {
        ScheduleTask scheduleTask = (ScheduleTask) object;
        ScheduleTaskPage.applyTask(page,scheduleTask);
        page.loading = false;
    }

    @Override
    public final void onFailed() {
        ScheduleTaskPage.applyTask(page, null);
        page.loading = false;
    }
}
