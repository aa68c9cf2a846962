package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.app.Activity;
import android.view.View;

import app.action.ActionCallback;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.ui.CraftSubmitHelper;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;
import com.ixbezo.washsystem.ui.MessageContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class WaitRefreshClickListener implements View.OnClickListener {
    public final ScanToSumbitPage page;

    public WaitRefreshClickListener(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        ArrayList selectedItems = StringUtils.filterSelected(page.itemEntities);
        if (selectedItems.size() == 0) {
            return;
        }
        CraftSubmitHelper.showSubmitDialog(CipherUtil.decodeXorUtf8(new byte[]{}), (MessageContext) page.getcontext(), selectedItems, page.detailResult.taskInfo, new ActionCallback(1) {
            @Override
            public final void onResult(Object quantity) {
                if (quantity instanceof Double && ((Double) quantity) == 0) {
                    WaitRefureshEvent event = new WaitRefureshEvent();
                    event.tag = GetToDoCraftPage.class.getName();
                    event.data = page.taskQuantity;
                    EventBus.getDefault().post(event);
                }
                page.setResult(Activity.RESULT_OK);
                page.loadTaskInfo(page.detailResult.taskInfo.taskNo, "", true);
            }

            @Override
            public final void onCancel() {
            }
        }, CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
