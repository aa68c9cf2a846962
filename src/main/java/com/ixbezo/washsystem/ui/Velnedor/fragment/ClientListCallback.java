/*
 * Receives the client list response and reports exceptions or a non-success status through the
 * fragment's showMessage. On status 1 it replaces the contents of the fragment's clients list with
 * data.clientList, then runs the optional onDone hook.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import callback.ResponseCallback;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

/**
 * 客户列表拉取回调：成功后把返回的 {@code data.clientList} 灌入 {@link VelnedorManagerFragment#clients}；
 * 若传入了 {@code onDone} runnable，加载完成时执行（用于加载完成后再触发对话框）。
 */
public final class ClientListCallback extends ResponseCallback {

    public final VelnedorManagerFragment fragment;
    public final Runnable onDone;

    public ClientListCallback(VelnedorManagerFragment fragment, Runnable onDone) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.onDone = onDone;
    }

    @Override
    public final void onFailure(Exception e) {
        VelnedorManagerFragment f = fragment;
        String msg = ViewHelper.describeException(e);
        f.showMessage(msg);
    }

    @Override
    public final void onSuccess(Object response) {
        AllClientEntity entity = (AllClientEntity) response;
        ResultEntity result = entity.result;
        VelnedorManagerFragment f = fragment;
        // Any status other than 1 shows the server message and leaves the current list untouched,
        // and onDone is not run.
        if (result.status != 1) {
            f.showMessage(result.message);
            return;
        }
        // Clearing and then adding keeps the same ArrayList instance, which the client dialog's
        // chooser reads directly.
        f.clients.clear();
        f.clients.addAll(entity.data.clientList);
        // A null onDone, as passed at fragment startup, means the list is only filled.
        if (onDone != null) {
            onDone.run();
        }
    }
}
