/*
 * Reports a submit result on the listener's host page and, when the server accepts it, resets the
 * listener's shared state.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

/**
 * {@link SubmitClickListener2} 使用的提交回调。
 *
 * <p>成功时先显示服务端返回的信息；当 {@code status == 1} 时，
 * 重置工艺列表、选择回调和两个对话框。异常时显示异常内容。
 */
public final class SubmitResultCallback4 extends ResponseCallback {

    public final SubmitClickListener2 outer;

    public SubmitResultCallback4(SubmitClickListener2 submitAction) {
        super(BaseResult.class);
        this.outer = submitAction;
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;

        String message = baseResult.result.message;
        SubmitClickListener2 outerListener = outer;

        outerListener.host.showMessage(message);

        // A status other than 1 returns here, leaving the selections and both dialogs as they
        // were.
        if (baseResult.result.status != 1) {
            return;
        }

        UICommonLogic.resetSelected(outerListener.gxBeans);
        outerListener.selectCallback.refresh();
        outerListener.confirmDialog.dismissDialog();
        outerListener.tipDialog.dismissDialog();
    }

    @Override
    public void onFailure(Exception ex) {
        // The exception is wrapped in a new Throwable, so the text shown is that wrapper's
        // toString, which includes the cause's own text.
        outer.host.showMessage(new Throwable(ex).toString());
    }
}
