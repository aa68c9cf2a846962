/*
 * Runnable handed to ClientChooser.syncClients that redraws the whole ClientSelectAdapter once the
 * reload of the client list completes.
 */
package com.ixbezo.washsystem.ui.chooseclient;

public final class ClientSelectRefresher implements Runnable {
    public final ClientSelectAdapter adapter;

    public ClientSelectRefresher(ClientSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
