/*
 * A query screen built on ManufactureQueryNewTimeControlV1. It supplies its own adapter and loads
 * data under the "GetProcessSendList_2020" key. Tapping a row sets hasPingji to 0 and opens
 * MockPage with the row's keyId chained with 0 and 0.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessListAdapter;
import com.ixbezo.washsystem.util.DataUtil;

public class ProcessListQuery extends ManufactureQueryNewTimeControlV1 {


    @Override
    public BaseQuickAdapter createAdapter() {
        return new ProcessListAdapter();
    }


    @Override
    public com.chad.library.adapter.base.listener.OnItemClickListener createItemClickListener() {
        return new com.chad.library.adapter.base.listener.OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,View view, int position) {
                WorkFlowEntity workFlowEntity = (WorkFlowEntity) adapter.getData().get(position);
                // The flag is set on the adapter's own entity, so the row keeps hasPingji at 0
                // after it is tapped.
                workFlowEntity.hasPingji=0;
                Intent intent=new Intent(hostActivity, MockPage.class);
                intent.putExtra(FrameFragment.ExtraExchange, DataUtil.chainWithDIY("-",workFlowEntity.keyId,0,0));
                intent.putExtra("functionCode",-44);
                intent.putExtra("isShowReturnFlag",true);
                startActivityWithExtras(hostActivity, intent);
            }
        };
    }

    @Override
    public void initViews(View mRootView) {
        super.initViews(mRootView);
    }

    @Override
    public String getRequestKey() {
        // Returns the service method name used to load this screen's pages.
        return "GetProcessSendList_2020";
    }
}
