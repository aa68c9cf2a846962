/*
 * Lists process stock records through the inherited query screen, using the "GetProcessStocksList"
 * request, its own adapter, a visible scan control and a hidden top control bar. Opening an item
 * launches MockPage with function code -46 and the return flag on. When an IdTagEntity with Id
 * "SendBanDetail" arrives (SendBanDetail posts one after a send), the paging helper reloads so the
 * list reflects the change.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessSendAdapter;

public class ProcessSendQuery extends ManufactureQueryNewTimeControl {

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        rootView.findViewById(R.id.llControlTop).setVisibility(View.GONE);
    }

    public BaseQuickAdapter createAdapter() {return new ProcessSendAdapter();}

    @Override
    public String getRequestKey() {
        return "GetProcessStocksList";
    }

    @Override
    public void openFlowDetail(WorkFlowEntity item, String pickUpIds) {
        final Intent intent = new Intent(hostActivity, MockPage.class);
        // A null item means a batch open, so the given pick-up ids are passed; otherwise the
        // item's keyId becomes a string, e.g. keyId 12 gives "12".
        intent.putExtra(FrameFragment.ExtraExchange, item==null?pickUpIds:""+item.keyId);
        intent.putExtra("functionCode", -46);
        intent.putExtra("isShowReturnFlag", true);
        startActivityWithExtras(hostActivity, intent);
    }

    @Override
    public boolean isScanVisible() {
        return true;
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        if(obj instanceof IdTagEntity) {
            IdTagEntity entity = (IdTagEntity) obj;
            if(TextUtils.equals("SendBanDetail", entity.Id)) {
                pagingHelper.refresh();
            }
        }
    }
}
