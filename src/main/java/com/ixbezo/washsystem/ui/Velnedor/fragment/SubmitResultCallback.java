/*
 * Handles the result of an item action request. It shows the exception text or the server message,
 * and only when the result reports success does it call selectTab with the fragment's current
 * tabIndex, so the tab the user is on reloads.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import callback.ResultCallback;

import com.ixbezo.washsystem.entity.BaseResult;

/**
 * 列表项操作请求的回调：提示返回消息，成功时刷新当前 tab。
 */
public final class SubmitResultCallback implements ResultCallback {

    public final ItemOptionsClickListener listener;

    public SubmitResultCallback(ItemOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(Exception e) {
        listener.fragment.showMessage(e.getMessage());
    }

    @Override
    public final void onResult(Object response) {
        BaseResult baseResult = (BaseResult) response;
        VelnedorManagerFragment fragment = listener.fragment;
        fragment.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            fragment.selectTab(fragment.tabIndex);
        }
    }
}
