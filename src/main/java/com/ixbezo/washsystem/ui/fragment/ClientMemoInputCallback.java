/*
 * Copies memo input into one client entity: a clear sets ClientMemo to an empty string, and each
 * change stores the delivered text.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ClientMemoInputCallback implements BrickLinearLayout.ValueListener {
    public ClientMemoInputCallback(ClientManageEntity p0) {
        clientEntity = p0;
    }
    public final ClientManageEntity clientEntity;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
        clientEntity.ClientMemo = "";
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        // The cast requires the row to report a String; any other type throws here.
        String it = (String) p0;
        clientEntity.ClientMemo = it;
    }
}
