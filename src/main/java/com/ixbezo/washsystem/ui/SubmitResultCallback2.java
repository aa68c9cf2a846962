package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class SubmitResultCallback2 extends ResponseCallback {

    public final CraftSubmitHelper.SubmitClickListener.ConfirmListener wrapper;

    public SubmitResultCallback2(CraftSubmitHelper.SubmitClickListener.ConfirmListener wrapper) {
        super(BaseResult.class);
        // 构造器中 传入一个 对应的类class类型
        this.wrapper = wrapper;
    }

    @Override
    public final void onFailure(Exception ex) {
        wrapper.outer.page.showMessage(new Throwable(ex).toString());
    }

    @Override
    public final void onSuccess(Object result) {
        CraftSubmitHelper.SubmitClickListener.ConfirmListener holder = wrapper;
        BaseResult baseResult = (BaseResult) result;
        holder.outer.page.showMessage(baseResult.result.message);
        if (baseResult.result.status == 1) {
            UICommonLogic.resetSelected(holder.data);
            holder.outer.dialog.close();
            holder.outer.listener.onSubmitted();
        }
    }
}
