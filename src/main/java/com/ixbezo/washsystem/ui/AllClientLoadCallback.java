/*
 * Handles the all-clients response for DriverDiejiaInputNewPage. A failure is shown as a message.
 * A status of 1 appends any returned clients to the page's form state, then asks the page to check
 * whether loading has finished.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;

import app.util2.StringUtils;
import callback.ResponseCallback;

import java.util.ArrayList;

/**
 * {@code DriverDiejiaInputNewPage} 加载所有客户信息的回调。
 *
 * <ol>
 *   <li>失败时调用 {@code page.showMessage(...)} 展示错误信息。</li>
 *   <li>成功且 {@code result.status == 1} 时，客户列表非空则加入表单状态，
 *       再调用 {@code page.checkLoadComplete()}。</li>
 * </ol>
 */
public final class AllClientLoadCallback extends ResponseCallback {

    public final DriverDiejiaInputNewPage page;

    public AllClientLoadCallback(DriverDiejiaInputNewPage page) {
        super(AllClientEntity.class);
        this.page = page;
    }

    @Override
    public void onFailure(Exception e) {
        page.showMessage(e);
    }

    @Override
    public void onSuccess(Object obj) {
        AllClientEntity entity = (AllClientEntity) obj;
        // Any other status does nothing at all, so checkLoadComplete is not called for it.
        if (entity.result.status == 1) {
            ArrayList<ClientModel> clientList = entity.data.clientList;
            if (!StringUtils.isListEmpty(clientList)) {
                // Appends rather than replaces, so clients already in the list stay.
                page.formState.clients.addAll(clientList);
            }
            page.checkLoadComplete();
        }
    }
}
