/*
 * Syncs the client name between one client entity and a given input row. Each change or clear is
 * written to the entity and also pushed into the row's EditText.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ClientNameInputCallback implements BrickLinearLayout.ValueListener {
    public ClientNameInputCallback(ClientManageEntity p0, BrickLinearLayout.RowViews p1) {
        clientEntity = p0;
        clientNameView = p1;
    }
    public final ClientManageEntity clientEntity;
    public final BrickLinearLayout.RowViews clientNameView;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
        clientEntity.ClientName = "";
        // The EditText is set as well as the entity, so after a clear both hold the same empty
        // value.
        clientNameView.input.setText("");
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        String it = (String) p0;
        clientEntity.ClientName = it;
        // Writing the same value back to the input keeps the displayed text equal to ClientName.
        clientNameView.input.setText(it);
    }
}
