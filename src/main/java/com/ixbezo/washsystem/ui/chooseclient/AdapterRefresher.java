/*
 * Runnable that tells a ClientListAdapter to redraw every item; ClientListDialog passes one to the
 * host's syncClients when its list starts out empty.
 */
package com.ixbezo.washsystem.ui.chooseclient;

public final class AdapterRefresher implements Runnable {
    public final ClientListAdapter adapter;

    public AdapterRefresher(ClientListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
