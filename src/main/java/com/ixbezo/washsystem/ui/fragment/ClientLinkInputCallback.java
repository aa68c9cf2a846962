/*
 * Mirrors the link field of one client entity from an input row: a clear writes an empty string,
 * and a change writes the delivered text, so the entity holds the row's latest value.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ClientLinkInputCallback implements BrickLinearLayout.ValueListener {
    public ClientLinkInputCallback(ClientManageEntity p0) {
        clientEntity = p0;
    }
    public final ClientManageEntity clientEntity;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
        clientEntity.ClientLink = "";
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        // This cast works only when the row reports String values.
        String it = (String) p0;
        clientEntity.ClientLink = it;
    }
}
