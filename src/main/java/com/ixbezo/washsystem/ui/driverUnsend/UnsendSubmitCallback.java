/*
 * Request callback for the batch unsend. fillParams sends the builder's text along with the
 * current user's name and guid, using empty strings when no user is returned. onSuccess expects a
 * BaseResult, reloads the owning fragment's list from the start when the result succeeded, and
 * shows the server message in either case.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

// 独立的事件处理类
public final class UnsendSubmitCallback implements BaseDataFragment.ObjectCallback {

    public final BatchUnsendConfirmListener owner;
    /**
     * Read with toString() inside fillParams, so its contents at that moment are what gets sent.
     */
    public final StringBuilder builder;

    public UnsendSubmitCallback (BatchUnsendConfirmListener owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public final void fillParams (HashMap params) {
        final UserEntity currentUser = UserSession.getUserOrNotify();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), builder.toString());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeGuid);
    }

    @Override
    public final void onSuccess (Object response) {
        // The cast assumes the response object is a BaseResult; any other type throws
        // ClassCastException.
        BaseResult baseResult = (BaseResult) response;

        final boolean success = baseResult.result.isSuccess();
        if (success) {
            owner.fragment.dataHolder.reset();
            owner.fragment.adapter.notifyDataSetChanged();
            owner.fragment.dataHolder.send(true);
        }

        // Shown on both success and failure, after the reload has been requested.
        owner.fragment.showMessage(baseResult.result.message);
    }
}
