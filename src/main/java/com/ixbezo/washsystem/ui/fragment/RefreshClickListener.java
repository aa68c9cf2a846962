/*
 * On click, it resets staffManage.request, redraws the adapter so it no longer shows the old rows,
 * and then calls loadData(true) to fetch fresh data. The reset and the redraw come before the
 * load, so the list doesn't show stale rows while the request runs.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final StaffManage staffManage;

    public RefreshClickListener(StaffManage staffManage) {
        this.staffManage = staffManage;
    }

    @Override
    public final void onClick(View v) {
        staffManage.request.reset();
        staffManage.adapter.notifyDataSetChanged();
        staffManage.request.loadData(true);
    }
}
