/*
 * Handles the claim submit. fillParams adds the delivery ids, driver ids and driver names captured
 * when submit was tapped. onResult shows the server message, then on success posts a StoreRefresh
 * event and clears the page's list.
 */
package com.ixbezo.washsystem.ui.claimsend;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/** 认领提交回调：提示结果消息，成功时通知刷新并清空当前列表。 */
public final class ClaimSubmitCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final ClaimSendPage page;
    public final String deliveryGuids;

    public ClaimSubmitCallback(ClaimSendPage page, String deliveryGuids, String driverGuids, String driverNames) {
        this.page = page;
        this.deliveryGuids = deliveryGuids;
        this.driverGuids = driverGuids;
        this.driverNames = driverNames;
    }
    public final String driverGuids;
    public final String driverNames;

    @Override
    public final void onResult(Object o) {
        BaseResult result = (BaseResult) o;
        // A missing reply or a missing result section ends silently, with no message.
        if (result == null || result.result == null) {
            return;
        }
        page.showMessage(result.result.message);
        // On failure only the message is shown, and the list is kept for another try.
        if (result.result.isSuccess()) {
            EventBus.getDefault().post(new StoreRefresh());
            page.clearList();
        }
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), deliveryGuids);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), driverGuids);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), driverNames);
    }
}
