/*
 * Builds the parameters for, and handles the reply to, the request started by CraftRemoveConfirm.
 * The request sends the confirm's position, taskNo and remark.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class CraftRemoveCallback implements ResultCallback<BaseResult> {

    public final CraftRemoveConfirm owner;

    public CraftRemoveCallback(CraftRemoveConfirm owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        CraftRemoveConfirm owner = this.owner;
        map.put(key, owner.position);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.taskNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.remark);
    }

    @Override
    public final void onResultReceived(BaseResult baseResult) {
        CraftRemoveConfirm owner = this.owner;
        owner.owner.fragment.showMessage(baseResult.result.message);
        // The server message is always shown, but the local list is changed only on success.
        if (baseResult.result.isSuccess()) {
            // On success the craft is removed from its set's craft list and the adapter redraws,
            // so the screen matches the server.
            owner.reworkSet.craft.remove(owner.craft);
            owner.owner.fragment.adapter.notifyDataSetChanged();
        }
    }
}
