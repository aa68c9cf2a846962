/*
 * Click listener for a depart-over row. It passes the row's item and index to the adapter's
 * onDetailPageListener, and does nothing when no listener is set.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.home.DepartOverListItem;

public final class DepartOverItemClickListener implements View.OnClickListener {
    public final HomeSubInfoGetDepartOverListAdapter adapter;
    public final DepartOverListItem item;

    public DepartOverItemClickListener(HomeSubInfoGetDepartOverListAdapter adapter, DepartOverListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onDetailPageListener != null) {
            // The index is found with indexOf at click time, so it follows later list changes. An
            // item no longer in the list gives -1.
            adapter.onDetailPageListener.jumpToDetailPage(item, HomeSubInfoGetDepartOverListAdapter.getData(adapter).indexOf(item));
        }
    }
}
