package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.ixbezo.washsystem.ui.Refreshable;

/**
 * 设置返回结果并重新加载工序数据。
 */
public final class ScanToSubmitResultCallback implements Refreshable {
    public final ScanToSumbitPageInPublicSubmit.SubmitCallback.ConfirmSubmitCallback wrapper;

    public ScanToSubmitResultCallback(ScanToSumbitPageInPublicSubmit.SubmitCallback.ConfirmSubmitCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void refresh() {
        wrapper.outer.page.setResult(0xFFFFFFFF);
        wrapper.outer.page.lastCode = "";
        wrapper.outer.page.loadCraftData(wrapper.request.taskNo, "", true);
    }
}
