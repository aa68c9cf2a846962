/*
 * Handles a tap on a style group in the piece search page. The group becomes a one-element
 * AverageEntity list, the craft employees are loaded, and then the average piece input dialog
 * opens with that list, the page's handler and a refresh listener bound to this click listener.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.network.RequestMaster;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import provider.ContextProvider;

import java.util.ArrayList;
import java.util.List;

public final class PieceSearchStyleClickListener implements View.OnClickListener {
    public final PieceSearchPage page;
    public final PieceSearchStyleGroupEntity styleGroup;

    public PieceSearchStyleClickListener(PieceSearchPage page, PieceSearchStyleGroupEntity styleGroup) {
        this.page = page;
        this.styleGroup = styleGroup;
    }

    @Override
    public void onClick(View v) {
        AverageEntity averageEntity = styleGroup.toAverageEntity();
        // The dialog takes a list, so the single entry is wrapped even though only one style is
        // passed.
        final ArrayList<AverageEntity> averageEntityList = new ArrayList<>();
        averageEntityList.add(averageEntity);
        RequestMaster.getCraftEmployees(new ResponseCallback<List<NewCraftEntity>>() {
            @Override
            public void onSuccess(List<NewCraftEntity> craftInfos) {
                // The dialog opens only after the employee list arrives and receives that list
                // directly from the response.
                UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForPiceAvg(CipherUtil.decodeXorUtf8(new byte[]{}), page, PieceSearchPage.getHandler(page), craftInfos, new PieceSearchRefreshListener(PieceSearchStyleClickListener.this), averageEntityList);
            }

            @Override
            public void onError(Exception e) {

            }
        }, (ContextProvider) page.getcontext());
    }
}
