/*
 * Turns one style group from PieceSearchPage into a single AverageEntity and fetches craft
 * employees. On success it opens the manual craft input dialog with that one-item list and a
 * refresh callback built from this listener.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.network.RequestMaster;

import app.crypto.CipherUtil;
import provider.ContextProvider;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击后将样式分组转换为 {@link AverageEntity}，放入只含这一项的列表，
 * 请求工艺列表，成功后交给 {@link CraftSubmitHelper} 处理。
 */
public final class CraftSearchClickListener implements View.OnClickListener {

    public final PieceSearchPage page;
    public final PieceSearchStyleGroupEntity styleGroup;

    public CraftSearchClickListener(PieceSearchPage page, PieceSearchStyleGroupEntity styleGroup) {
        this.page = page;
        this.styleGroup = styleGroup;
    }

    @Override
    public void onClick(View v) {
        AverageEntity average = styleGroup.toAverageEntity();
        // The dialog takes a list, so the single average is wrapped in one.
        ArrayList<AverageEntity> averages = new ArrayList<>();
        averages.add(average);
        RequestMaster.getCraftEmployees(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The response is used as a list of NewCraftEntity without further checks.
                List<NewCraftEntity> data = (List<NewCraftEntity>) obj;
                String token = CipherUtil.decodeXorUtf8(new byte[]{});
                UICommonLogic.showCraftManualInputDialogFromPieceAvgWithSameQuantityList(token, page, PieceSearchPage.getHandler(page), data,
                        new PieceSearchRefreshCallback(CraftSearchClickListener.this), averages);
            }

            // Failures are ignored: no message is shown and no dialog opens.
            @Override
            public void onFailure(Exception ex) {
            }
        }, (ContextProvider) page.getcontext());
    }
}
