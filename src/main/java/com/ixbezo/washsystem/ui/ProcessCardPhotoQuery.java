/*
 * Photo query page built on the manufacture query fragment. It hides the top control bar, empties
 * both date fields once the view is created, and loads with the "GetProcessDataDetailedList_2020"
 * key. A chosen row opens MockPage with function code -45, and a "ManufactureDetail" IdTagEntity
 * event refreshes the paged list.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.fragment.ManufactureQueryNewTimeControl;

/**
 * 照片查询
 */
public class ProcessCardPhotoQuery extends ManufactureQueryNewTimeControl {

    @Override
    public void initViews(View view) {
        super.initViews(view);
        view.findViewById(R.id.llControlTop).setVisibility(View.GONE);
    }

    @Override
    public void onPostCreateView(View appView) {
        super.onPostCreateView(appView);
        // These run after the superclass's onPostCreateView, so whatever it wrote to the date
        // fields is replaced by empty text.
        startDateText.setText("");
        endDateText.setText("");
    }

    @Override
    public String getRequestKey() {
        return "GetProcessDataDetailedList_2020";
    }

    public void actionWhenHaveOnlyOneItem() {
        //禁用此项功能
    }

    @Override
    public void openFlowDetail(WorkFlowEntity item, String keyId) {
        Intent it = new Intent(hostActivity, MockPage.class);
        // With no item the given keyId is passed on as is; otherwise the item's keyId is turned
        // into a string.
        it.putExtra(FrameFragment.ExtraExchange,item == null ? keyId : item.keyId + "");
        it.putExtra("functionCode", -45);
        it.putExtra("isShowReturnFlag", true);
        startActivityWithExtras(hostActivity, it);
    }

    @Override
    public void onEvent(Object event)
    {
        super.onEvent(event);
        // Other events are still handled by the superclass first; only an IdTagEntity with Id
        // "ManufactureDetail" also refreshes the paging.
        if(event instanceof IdTagEntity && TextUtils.equals("ManufactureDetail", ((IdTagEntity) event).Id))
        {
            pagingHelper.refresh();
        }
    }

    @Override
    public boolean isScanVisible() {
        return true;
    }
}
