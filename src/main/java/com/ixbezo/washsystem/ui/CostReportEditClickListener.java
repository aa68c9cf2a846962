/*
 * Opens a centred edit dialog for the cost report held by CostReportDetail, with inputs for two
 * prices, the order quantity and a price-check flag. Every input writes into a clone of the report
 * rather than the original. CostReportSaveClickListener gets both the clone and the original. The
 * cancel button only dismisses the dialog, so edits made to the clone are dropped.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CostReportEditClickListener implements View.OnClickListener {
    public final CostReportDetail detail;

    public CostReportEditClickListener(CostReportDetail costReportDetail) {
        this.detail = costReportDetail;
    }

    @Override
    public final void onClick(View view) {
        CostReportDetail costReportDetail = this.detail;
        CostReportEntity costReportEntity = costReportDetail.reportEntity;
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(costReportDetail.getcontext(), null);
        final DialogBuilder dialogBuilder = new DialogBuilder();
        // Dialog width is 80% of the screen, truncated by the cast; on a 1080 px wide screen that
        // is 864 px. -2 is WRAP_CONTENT height.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8d), -2);
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.contentView = brickLinearLayout;
        // The listeners below all hold this clone, never costReportEntity.
        final CostReportEntity editedEntity = costReportEntity.clone();
        brickLinearLayout.addDefaultHeader(costReportDetail.getString(2131951904));
        String sectionTitle = costReportDetail.getString(2131951832);
        String priceHint = costReportDetail.getString(2131952371);
        String unitPriceHint = costReportDetail.getString(2131952370);
        BrickLinearLayout.MultiInputViews multiInputSection = brickLinearLayout.getMultiInputSection();
        multiInputSection.title.setText(sectionTitle);
        double unitPrice = editedEntity.unitprice;
        // A zero price shows an empty field instead of a formatted zero, so the hint stays
        // visible.
        multiInputSection.firstRow.bindNumberInput("", priceHint, unitPrice == 0.0d ? "" : StringUtils.formatFixed(unitPrice, 2), new CostReportPriceListener(editedEntity));
        // The second field always starts empty, and its listener receives the whole section as
        // well as the clone.
        multiInputSection.secondRow.bindNumberInput("", unitPriceHint, "", new UnitPriceListener(editedEntity, multiInputSection));
        String quantityLabel = costReportDetail.getString(2131951871);
        BrickLinearLayout.RowViews addSingleLineInputRow = brickLinearLayout.addSingleLineInputRow();
        int orderQuantity = editedEntity.OrderQuantity;
        // A quantity of 0 also shows as an empty field; the same string serves as label and hint.
        addSingleLineInputRow.bindPasswordInput(quantityLabel, quantityLabel, orderQuantity != 0 ? String.valueOf(orderQuantity) : "", new OrderQuantityListener(editedEntity));
        // priceCheck is an int flag, and any non-zero value shows as checked.
        brickLinearLayout.addClickableCheckBoxRow().bindCheck(costReportDetail.getString(2131952404), editedEntity.priceCheck != 0, CipherUtil.decodeXorUtf8(new byte[]{}), new CostReportPriceCheckListener(editedEntity));
        BrickLinearLayout.ButtonRowViews addTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        addTwoButtonRow.setLeftText(costReportDetail.getString(2131951859), new DismissClickListener3(dialogBuilder));
        // Save gets the clone, the original, both labels and the dialog, so everything it needs is
        // passed in.
        addTwoButtonRow.setRightClickListeners(new CostReportSaveClickListener(this.detail, editedEntity, sectionTitle, quantityLabel, dialogBuilder, costReportEntity));
        // Content is sized to 95% of the screen width and 80% of its height, for example 1026 x
        // 1536 px on a 1080 x 1920 screen.
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (DeviceInfo2.getScreenWidth() * 0.95d), (int) (DeviceInfo2.getScreenHeight() * 0.8d)));
        dialogBuilder.showInContext(this.detail.getcontext());
    }
}
