/*
 * Swipe-to-refresh handler for the department header tab: it removes one cached request key and
 * then reloads the tab's data.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.network.RequestHelper;

public final class DeptHeaderRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    public final DeptHeaderFragmentTab tab;

    public DeptHeaderRefreshListener(DeptHeaderFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        // Removal happens first, so the key is no longer cached when loadData starts.
        RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        tab.loadData();
    }
}
