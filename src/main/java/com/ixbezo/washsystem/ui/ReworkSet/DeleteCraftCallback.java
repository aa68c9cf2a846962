/*
 * Fills the request parameters for deleting one craft from a rework set and applies the server's
 * reply to the local list. The map gets the position, rework id and task number held by the
 * confirm listener. When the reply arrives, its message is always shown; only a successful result
 * removes the craft from the rework set and refreshes the activity's adapter.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

public final class DeleteCraftCallback implements ResultCallback<BaseResult> {
    public final DeleteCraftConfirmListener request;

    public DeleteCraftCallback(DeleteCraftConfirmListener request) {
        this.request = request;
    }

    @Override
    public final void onMapLoaded(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), request.position);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), request.reId);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), request.taskNo);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        request.owner.activity.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            // The craft is removed by object equality, not by the stored position, so the position
            // value only goes to the server.
            request.reworkSet.craft.remove(request.craft);
            request.owner.activity.mAdapter.notifyDataSetChanged();
        }
    }
}
