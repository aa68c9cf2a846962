/*
 * Starts a full schedule reload: marks the page as loading, cancels pending requests through
 * HttpCanceller, empties the summary strip, and requests a ScheduleTask whose outcome goes to
 * ReloadCallback.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.task.HttpCanceller;

import app.crypto.CipherUtil;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTask;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public final class ReloadRunnable implements Runnable
{
    public final ScheduleTaskPage page;
    public ReloadRunnable(ScheduleTaskPage page) {
        this.page=page;
    }

    @Override
    public final void run() {
        // Set first so RefreshTimerTask skips its row updates until ReloadCallback clears the
        // flag.
        page.loading = true;
        HttpCanceller.cancelAll();
        page.sumList.clear();
        page.sumAdapter.notifyDataSetChanged();
        page.loadObjectData(
                true,
                new TypeToken<BaseObjectDataResult<ScheduleTask>>() {
                }.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new ReloadCallback(page)
        );
    }
}
