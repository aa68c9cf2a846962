/*
 * Timer job for ScheduleTaskPage. While auto-refresh is on and no load is running, it advances
 * each row's model on the UI thread. Each run it counts refreshCountdown down to trigger
 * reloadData and updates the title-bar subtitle with the remaining time. View work is posted to
 * the page's views because a TimerTask runs on the timer's own thread.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.util2.StringUtils;

import app.zalritix.DelayedActionRunner;

import app.crypto.CipherUtil;

import app.util3.DateUtils2;

import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskModel;

import java.util.ArrayList;
import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask
{

    public final ScheduleTaskPage page;
    public RefreshTimerTask(ScheduleTaskPage page) {
        this.page=page;
    }
    @Override
    public final void run() {
        // 自动更新任务状态
        ScheduleTaskPage page=this.page;
        if (page.autoRefresh && !page.loading) {
            ArrayList<ScheduleTaskModel> data = page.listHelper.items;
            if (page.adapter != null && !StringUtils.isListEmpty(data)) {
                this.page.recyclerView.post(() -> {
                    for (ScheduleTaskModel datum : data) {
                        datum.autoPlus();
                    }
                });
                this.page.recyclerView.post(new DelayedActionRunner(page, 3));
            }
        }
        // From the page's initial 0, the first run reaches -1 and reloads at once; after the reset
        // to 60, the next reload comes 61 runs later.
        page.refreshCountdown--;
        if (page.refreshCountdown == -1) {
            page.reloadData();
            page.refreshCountdown = 60;
        }

        if (page.titleBar != null) {
            page.titleBar.post(()->{
                page.titleBar.setSubtitle(page.pageDesc + CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatDuration(page.refreshCountdown) + CipherUtil.decodeXorUtf8(new byte[]{}));
            });
        }
    }
}
