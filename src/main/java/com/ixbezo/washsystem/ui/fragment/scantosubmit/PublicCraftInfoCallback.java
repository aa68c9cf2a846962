/*
 * Fills the public submit page with the craft info returned by the server. When the reload flag is
 * set, both error and success first post a refresh event tagged with the to-do craft page class. A
 * success status fills the header views, picture icon, title icons and item list, then decides
 * whether the top area stays shown. If no item allows user interaction and this was a reload, the
 * page closes with an OK result. Any other status hides the top area and shows the server's
 * message.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import callback.ResponseCallback;
import app.error.ViewHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class PublicCraftInfoCallback extends ResponseCallback<CetCraftInfoEntity> {
    public final ScanToSumbitPageInPublicSubmit page;
    public final boolean reload;
    public final String taskNo;
    public final String styleNo;

    public PublicCraftInfoCallback(ScanToSumbitPageInPublicSubmit page, boolean reload, String taskNo, String styleNo) {
        super(com.ixbezo.washsystem.entity.CetCraftInfoEntity.class);
        this.page = page;
        this.reload = reload;
        this.taskNo = taskNo;
        this.styleNo = styleNo;
    }

    @Override
    public final void onError(Exception ex) {
        page.showMessage(ViewHelper.describeException(ex));
        if (reload) {
            WaitRefureshEvent event = new WaitRefureshEvent();
            event.tag = GetToDoCraftPage.class.getName();
            event.data = page.taskId;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final void onSuccess(CetCraftInfoEntity data) {
        // The event is posted before the fields below are updated, so it carries the task id the
        // page held before this response.
        if (reload) {
            WaitRefureshEvent event = new WaitRefureshEvent();
            event.tag = GetToDoCraftPage.class.getName();
            event.data = page.taskId;
            EventBus.getDefault().post(event);
        }
        // Status 1 is the only value treated as success; anything else takes the else branch.
        if (data.result.status == 1) {
            page.topLayout.setVisibility(View.VISIBLE);

            page.waitDetail = data.data;
            // The follow icon is visible only when the detail asks for it; tapping it opens the
            // task detail screen through ViewDetailClickListener, which reads this callback's task
            // number.
            page.pictureView.setVisibility(page.waitDetail.showIcon() ? View.VISIBLE : android.view.View.GONE);
            com.bumptech.glide.Glide.with(page).load(R.drawable.info_follow).into(page.pictureView);
            page.pictureView.setOnClickListener(new ViewDetailClickListener(this));
            page.pictures = page.waitDetail.picInfo;
            if (!StringUtils.isListEmpty(page.pictures)) {
                page.titleBar.actionIcon.setVisibility(View.VISIBLE);
            } else {
                page.titleBar.actionIcon.setVisibility(View.GONE);
            }

            page.setDetailVisible(true);
            page.titleBar.setExtraIcon(R.drawable.time_left);

            TaskEntity task = page.waitDetail.taskInfo;
            page.cellNameText.setText(task.taskNo);
            page.taskId = task.quantity;
            page.orderNoText.setText(String.valueOf(page.taskId));
            page.qtyText.setText(task.clientName);
            page.statusText.setText(task.clientNo);
            page.craftNameText.setText(Html.fromHtml(task.craftStyle));
            page.remarkText.setText(task.signFlag);

            page.cellNameText.setTextColor(page.getResources().getColor(R.color.blue));
            page.orderNoText.setTextColor(page.getResources().getColor(R.color.blue));
            page.qtyText.setTextColor(page.getResources().getColor(R.color.blue));
            page.statusText.setTextColor(page.getResources().getColor(R.color.blue));
            page.craftNameText.setTextColor(page.getResources().getColor(R.color.blue));
            page.remarkText.setTextColor(page.getResources().getColor(R.color.blue));

            List<ProcessDetailAllEntity> itemInfos = page.waitDetail.itemInfos;
            // Each incoming item is updated from the page's last code and checked against this
            // callback's style number before it is added.
            for (ProcessDetailAllEntity item : itemInfos) {
                item.syncBarcodeQuantity(page.lastCode);
                item.checkSelected(styleNo);
            }
            // Items are appended to the existing list rather than replacing it, and the adapter is
            // told the whole data set changed.
            page.processDetails.addAll(itemInfos);
            page.adapter.notifyDataSetChanged();

            // The top area stays visible only if at least one item, old or new, allows user
            // interaction; for example, with two items where only the second is interactive, it is
            // still shown.
            boolean haveEnableItem = false;
            for (int i = 0; i < page.processDetails.size(); i++) {
                ProcessDetailAllEntity aDetail = page.processDetails.get(i);
                if(aDetail.isAllowerUserInteract()){
                    haveEnableItem = true;
                    break;
                }
            }
            page.topLayout.setVisibility(haveEnableItem ? View.VISIBLE : View.GONE);

            // Users flagged for special piece handling never see the batch submit button.
            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().specialHandleInPieceSubmit()) {
                page.batchSubmitButton.setVisibility(android.view.View.GONE);
            }
            // Any interactive item keeps the page open; only when none remains and this load was a
            // reload does the page set OK and close.
            for (int i = 0; i < page.processDetails.size(); i++) {
                ProcessDetailAllEntity aDetail = page.processDetails.get(i);
                if (aDetail.isAllowerUserInteract())
                    return;
            }
            if (reload) {
                page.setResult(Activity.RESULT_OK);
                page.finish();
            }

        } else {
            page.topLayout.setVisibility(View.GONE);
            page.showMessage(data.result.message);
        }
    }
}
