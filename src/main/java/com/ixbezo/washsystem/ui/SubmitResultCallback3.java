package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class SubmitResultCallback3 implements BaseLoadingEnjectActivity.ObjectCallback {
    public final TaskSubmitState holder;

    public SubmitResultCallback3(TaskSubmitState taskSubmitState) {
        this.holder = taskSubmitState;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), holder.submitPage.label);
    }

    @Override
    public final void onResult(Object resultObj) {
        Object result = (BaseResult) resultObj;
        TaskSubmitState taskSubmitState = this.holder;
        SubmitTaskPage submitTaskPage = taskSubmitState.submitPage;
        String serverMsg = ((BaseResult) result).result.message;
        CraftOverDetailPageNew detailPage = submitTaskPage.page;
        detailPage.showMessage(serverMsg);
        if (((BaseResult) result).result.isSuccess()) {
            SubmitTaskPage submitTaskPage2 = taskSubmitState.submitPage;
            submitTaskPage2.dataHolder.clear();
            CraftOverDetailPageNew craftOverDetailPageNew = submitTaskPage2.page;
            craftOverDetailPageNew.searchKeyword = craftOverDetailPageNew.searchInput.getText().toString();
            craftOverDetailPageNew.showSegment(craftOverDetailPageNew.segmentIndex);
        }
    }
}
