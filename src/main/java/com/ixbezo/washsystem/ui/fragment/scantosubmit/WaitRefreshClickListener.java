/*
 * Submits the page's selected items as wait detail for the current task and reloads the task
 * afterwards. When a success reports a value that is the Double zero, it also posts a refresh
 * event tagged with the to-do craft page class, carrying the page's task quantity. Every success
 * with a value sets the page result to OK.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.app.Activity;
import android.view.View;

import com.ixbezo.washsystem.ui.UIInteractCommonCallback;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.ui.UICommonLogic;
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
        // An empty selection returns without calling the server or showing a message.
        if (selectedItems.size() == 0) {
            return;
        }
        UICommonLogic.submitWaitDetail(CipherUtil.decodeXorUtf8(new byte[]{}), page, selectedItems, page.detailResult.taskInfo, new UIInteractCommonCallback() {
            @Override
            public final void success() {
            }

            @Override
            public final void success(Object quantity) {
                // Any other value, including an Integer zero or null, skips the event but still
                // leads to the reload.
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
            public final void fail() {
            }
        }, CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
