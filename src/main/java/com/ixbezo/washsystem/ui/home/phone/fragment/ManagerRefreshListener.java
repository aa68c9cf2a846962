/*
 * Swipe-to-refresh handler for the manager tab: it removes one cached request key before calling
 * loadHomeData.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.network.RequestHelper;

public final class ManagerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ManagerFragmentTab tab;

    public ManagerRefreshListener(ManagerFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        // This step comes first so the key is already gone when the home data load begins.
        RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        tab.loadHomeData();
    }
}
