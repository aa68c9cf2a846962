/*
 * Builds the parameters for, and handles the reply to, the request started by
 * ReworkSetCraftDeleteConfirm. The parameters are the confirm's position, taskNo and remark. The
 * reply message is always shown.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class ReworkSetDeleteCallback implements ResultCallback<BaseResult> {

    public final ReworkSetCraftDeleteConfirm owner;

    public ReworkSetDeleteCallback(ReworkSetCraftDeleteConfirm owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        ReworkSetCraftDeleteConfirm owner = this.owner;
        map.put(key, owner.position);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.taskNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.remark);
    }

    @Override
    public final void onResultReceived(BaseResult baseResult) {
        ReworkSetCraftDeleteConfirm owner = this.owner;
        owner.owner.fragment.showMessage(baseResult.result.message);
        // On success the craft stays in its list, but its CancelFlag is set to 0 and the adapter
        // redraws. CraftRemoveCallback, by contrast, removes the craft from the list.
        if (baseResult.result.isSuccess()) {
            owner.craft.CancelFlag = 0;
            owner.owner.fragment.adapter.notifyDataSetChanged();
        }
    }
}
