/*
 * Turns a CetCraftInfoEntity response into the state and views of a ScannerPage. On status 1 it
 * stores the returned data in page.waitDetail and page.pictures, writes the task fields into the
 * header text views, prepares each returned process item and appends it to page.processDetails,
 * then refreshes the adapter. Any other status hides the top layout and shows the server message,
 * and transport errors go to onError. The picture view's click listener keeps this callback so it
 * can reach the page and task number later.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.error.ViewHelper;
import app.util2.StringUtils;
import app.util3.UserSession;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.TaskEntity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import callback.ResponseCallback;

public final class CraftInfoCallback extends ResponseCallback {
    public final ScannerPage page;
    public final String taskNo;
    public final String barcode;
    /**
     * When true, the page is finished after a successful load that leaves no item to submit.
     */
    public final boolean finishWhenDone;

    public CraftInfoCallback(ScannerPage page, String taskNo, String barcode, boolean finishWhenDone) {
        super(CetCraftInfoEntity.class);
        this.page = page;
        this.taskNo = taskNo;
        this.barcode = barcode;
        this.finishWhenDone = finishWhenDone;
    }

    @Override
    public final void onError(Exception e1) {
        String errorMsg = ViewHelper.describeException(e1);
        page.showMessage(errorMsg);
    }

    @Override
    public final void onSuccess(Object o) {
        CetCraftInfoEntity result = (CetCraftInfoEntity) o;
        // Only status 1 counts as success; any other value, including 0, takes the else branch and
        // shows result.message.
        if (result.result.status == 1) {
            page.topLayout.setVisibility(View.VISIBLE);
            page.waitDetail = result.data;
            // The icon is shown only when showIcon says so, but the image is loaded into it either
            // way.
            page.pictureView.setVisibility(page.waitDetail.showIcon() ? View.VISIBLE : View.GONE);
            com.bumptech.glide.Glide.with(page).load(R.drawable.ic_dynamicbtn).into(page.pictureView);
            // The listener receives this callback, so it reads the page and taskNo from here when
            // clicked.
            page.pictureView.setOnClickListener(new OpenDynamicTackClickListener(this));
            page.pictures = page.waitDetail.picInfo;
            // The right title-bar view is shown only when the picture list has at least one entry.
            if (!StringUtils.isListEmpty(page.pictures)) {
                page.titleBar.rightView.setVisibility(View.VISIBLE);
            } else {
                page.titleBar.rightView.setVisibility(View.GONE);
            }
            page.setLayoutsVisible(true);
            page.titleBar.setRight1Icon(R.drawable.master);
            TaskEntity taskInfo = page.waitDetail.taskInfo;
            page.titleText.setText(taskInfo.taskNo);
            // The assignment also stores taskInfo.quantity in page.dataId; String.valueOf then
            // turns the same value into the shown text.
            page.codeText.setText(String.valueOf(page.dataId = taskInfo.quantity));
            page.dateText.setText(taskInfo.clientName);
            page.quantityText.setText(taskInfo.clientNo);
            // craftStyle is parsed as HTML, so any markup in it is rendered as styled text rather
            // than shown raw.
            page.descriptionText.setText(Html.fromHtml(taskInfo.craftStyle));
            page.remarkText.setText(taskInfo.signFlag);
            TextView[] views = new TextView[]{page.titleText, page.codeText, page.dateText, page.quantityText, page.descriptionText, page.remarkText};
            Iterator iterator = Arrays.asList(views).iterator();
            while (iterator.hasNext()) {
                TextView textView = (TextView) iterator.next();
                textView.setTextColor(page.getResources().getColor(R.color.darker_dark_blue2));
            }
            List<ProcessDetailAllEntity> informations = page.waitDetail.itemInfos;
            Iterator iterator1 = informations.iterator();
            while (iterator1.hasNext()) {
                ProcessDetailAllEntity information = (ProcessDetailAllEntity) iterator1.next();
                // Each item is synced with the page's current pieceCode and given the barcode this
                // callback was built with before the list is shown.
                information.syncBarcodeQuantity(page.pieceCode);
                information.checkSelected(barcode);
            }
            // processDetails is appended to here, not replaced, and the adapter is told to redraw
            // afterwards.
            page.processDetails.addAll(informations);
            page.adapter.notifyDataSetChanged();
            boolean showTopLayout = ProcessDetailAllEntity.hasItemToSubmitShow(page.processDetails);
            // The top layout made visible at the start is decided again here from the full item
            // list, so it stays visible only if some item still has something to submit.
            page.topLayout.setVisibility(showTopLayout ? View.VISIBLE : View.GONE);
            // Users whose session reports specialHandleInPieceSubmit lose the next button; with no
            // current user the button is left as it is.
            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().specialHandleInPieceSubmit()) {
                page.nextButton.setVisibility(View.GONE);
            }
            // Nothing left to submit: close the page when asked to
            if (!ProcessDetailAllEntity.hasItemToSubmitShow(page.processDetails) && this.finishWhenDone) {
                page.finish();
            }
        } else {
            page.topLayout.setVisibility(View.GONE);
            page.showMessage(result.result.message);
        }

    }
}
