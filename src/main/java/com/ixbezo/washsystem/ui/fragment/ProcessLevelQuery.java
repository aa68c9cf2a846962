/*
 * A query screen built on ManufactureQueryNewTimeControlV1. It supplies its own adapter and loads
 * data under the "GetProcessLevelList" key. Tapping a row sets hasPingji to 1 and opens MockPage
 * with the row's keyId chained with 1 and 0. An IdTagEntity event whose Id is "ManufactureDetail"
 * refreshes the paged list.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessLevalAdapter;
import com.ixbezo.washsystem.util.DataUtil;

public class ProcessLevelQuery extends ManufactureQueryNewTimeControlV1 {

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ProcessLevalAdapter();
    }

    @Override
    public com.chad.library.adapter.base.listener.OnItemClickListener createItemClickListener() {
        return new com.chad.library.adapter.base.listener.OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,View view, int position) {
                WorkFlowEntity workFlowEntity = (WorkFlowEntity) adapter.getData().get(position);
                // The flag is set on the shared adapter entity itself, so it stays on the row held
                // by the adapter.
                workFlowEntity.hasPingji=1;
                Intent intent=new Intent(hostActivity, MockPage.class);
                intent.putExtra(FrameFragment.ExtraExchange, DataUtil.chainWithDIY("-",workFlowEntity.keyId,1,0));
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
        return "GetProcessLevelList";
    }
    @Override
    public void onEvent(Object arg) {
        super.onEvent(arg);
        if (arg instanceof IdTagEntity) {
                if (TextUtils.equals("ManufactureDetail", ((IdTagEntity) arg).Id)){
                    pagingHelper.refresh();
                }
        }
    }
}
