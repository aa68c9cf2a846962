/*
 * Handles the reply of a client-list request for a ClientSelectDialog2. On a status of 1 it
 * appends the returned clients to the dialog's list, runs the caller's Runnable and then redraws
 * the adapter. On any other status, or on an exception, it shows a short toast, but only while the
 * dialog is attached to an activity.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import callback.ResponseCallback;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

/** 加工厂列表接口回调：成功时把 clientList 加入列表、执行回调并刷新 adapter，否则 Toast 提示。 */
public final class ClientLoadCallback2 extends ResponseCallback<AllClientEntity> {
    public final ClientSelectDialog2 fragment;
    public final Runnable onSuccess;

    public ClientLoadCallback2(ClientSelectDialog2 fragment, Runnable onSuccess) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onSuccess(AllClientEntity o) {
        ResultEntity result = o.result;
        if (result.status == 1) {
            // Appends rather than replaces, so the caller must clear fragment.clients before
            // reloading or entries repeat.
            fragment.clients.addAll(o.data.clientList);
            onSuccess.run();
            fragment.adapter.notifyDataSetChanged();
        } else {
            Fragment host = fragment;
            if (host.getActivity() == null) {
                return;
            }
            Toast.makeText(host.getActivity(), result.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError(Exception e) {
        String message = ViewHelper.describeException(e);
        Fragment host = fragment;
        if (host.getActivity() == null) {
            return;
        }
        Toast.makeText(host.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
