/*
 * Forwards a tap to the adapter's hosting activity by calling refresh on it; a null activity makes
 * the tap do nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.ui.Reloadable;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

public final class HeaderRefreshClickListener implements View.OnClickListener {

    public final GetTodoAdapterNew adapter;

    public HeaderRefreshClickListener(GetTodoAdapterNew getTodoAdapterNew) {
        this.adapter = getTodoAdapterNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is read when the click happens, so one set or cleared after this listener
        // was built is honored.
        BaseLoadingEnjectActivity baseLoadingEnjectActivity = this.adapter.activity;
        // The activity must implement Reloadable, or the cast throws ClassCastException.
        if (baseLoadingEnjectActivity != null) {
            ((Reloadable) baseLoadingEnjectActivity).refresh();
        }
    }
}
