/*
 * Keeps FullClientName of one client entity in step with an input row: a clear writes an empty
 * string, and a change writes the delivered text.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class FullClientNameInputCallback implements BrickLinearLayout.ValueListener {
    public FullClientNameInputCallback(ClientManageEntity p0) {
        clientEntity = p0;
    }
    public final ClientManageEntity clientEntity;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
        clientEntity.FullClientName = "";
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        // The row must hand over a String, or this cast throws.
        String it = (String) p0;
        clientEntity.FullClientName = it;
    }
}
