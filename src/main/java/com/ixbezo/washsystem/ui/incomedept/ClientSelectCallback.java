/*
 * Carries the ClientFieldClickListener that created it into the client dialog it is handed to.
 */
package com.ixbezo.washsystem.ui.incomedept;

public final class ClientSelectCallback {

    public final ClientFieldClickListener listener;

    public ClientSelectCallback(ClientFieldClickListener listener) {
        this.listener = listener;
    }
}
