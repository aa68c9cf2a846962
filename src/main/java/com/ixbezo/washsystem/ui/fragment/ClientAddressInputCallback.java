/*
 * Keeps the address field of one shared client entity in step with an input row: a clear stores an
 * empty string, and a change stores the text the row delivers.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ClientAddressInputCallback implements BrickLinearLayout.ValueListener {
    public ClientAddressInputCallback(ClientManageEntity p0) {
        clientEntity = p0;
    }
    public final ClientManageEntity clientEntity;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
        clientEntity.ClientAddress = "";
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        // The row has to deliver a String here, because any other value type fails this cast.
        String it = (String) p0;
        clientEntity.ClientAddress = it;
    }
}
