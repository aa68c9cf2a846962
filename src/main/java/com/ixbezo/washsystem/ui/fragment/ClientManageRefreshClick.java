/*
 * Refresh button for the client management page: it resets the page's data holder, notifies the
 * adapter so the old rows are dropped, and then sends a new load.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseRecyclerPage;

public final class ClientManageRefreshClick implements View.OnClickListener {
    public ClientManageRefreshClick(ClientManage p0) {
        clientManage = p0;
    }
    public final ClientManage clientManage;

    @Override
    public final void onClick(View v) {
        int flag = ClientManage.DEFAULT_FLAG;
        BaseRecyclerPage page = clientManage;
        page.dataHolder.reset();
        page.adapter.notifyDataSetChanged();
        page.dataHolder.send(true);
    }
}
