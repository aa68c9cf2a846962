/*
 * Binds each delivery output row into a table-style row with two visible text columns and an
 * expandable detail area. bindMoreTextColumns builds a title line from send time, client name,
 * task number and style, and a detail line from client number, quantity, unit price and amount,
 * leaving out empty fields. bindExtraLayout creates one DeliveryItemView per detail frame on first
 * use and wires a ToggleDetailClickListener and a picture button from the model. The four-column
 * hook and the title list are left empty.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DrawableUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.TablizedWrapAdapter;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.view.DeliveryItemView;

import java.util.ArrayList;

public final class DeliveryOutputAdapter extends TablizedWrapAdapter<DeliveryOutputModel> {
    public final OutputValueFragment page;

    public DeliveryOutputAdapter(OutputValueFragment page, ArrayList<DeliveryOutputModel> list, Activity context, LinearLayout content) {
        super(2131558616, list, context, content);
        this.page = page;
    }

    @Override
    public final void bindMoreTextColumns(DeliveryOutputModel model, TextView column0, TextView column1, TextView column2, TextView column3, TextView column4) {
        // Each optional piece is built only when its field is non-empty, so a row without a send
        // time starts straight with the client name; the next lines repeat this pattern.
        String sendTimeInfo = TextUtils.isEmpty(model.SendTime) ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{112}, new StringBuilder().append(StringUtils.nonBlankOrEmpty(model.SendTime)));
        String supplierInfo = TextUtils.isEmpty(model.ClientName) ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{112}, new StringBuilder().append(StringUtils.nonBlankOrEmpty(model.ClientName)));
        String taskNoInfo = TextUtils.isEmpty(model.taskNo) ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{112}, new StringBuilder().append(model.taskNo));
        StringBuilder titleBuilder = (new StringBuilder()).append(sendTimeInfo).append(supplierInfo).append(taskNoInfo);
        // The style name is added last, after the time, client and task pieces.
        StringBuilder style = titleBuilder.append(TextUtils.isEmpty(model.StyleName) ? "" : StringUtils.nonBlankOrEmpty(model.StyleName));
        column0.setText(style.toString());
        int textSize = 14;
        String unitPriceString = TextUtils.isEmpty(model.unitprice) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + model.unitprice;
        String amountString = TextUtils.isEmpty(model.amount) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + model.amount;
        String clientNoString = TextUtils.isEmpty(model.clientno) ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{112}, new StringBuilder().append(StringUtils.nonBlankOrEmpty(model.clientno)));
        // Quantity is appended with no emptiness check, unlike the parts around it, so it is
        // always part of the detail line.
        StringBuilder detailBuilder = ColorResolver.builderOf(clientNoString).append(model.quantity).append(unitPriceString).append(amountString);
        column1.setText(detailBuilder.toString());
        // 14sp goes to the first four columns; column4 is hidden below, so its size is not set.
        column0.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
        column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
        column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
        column3.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
        column0.setVisibility(View.VISIBLE);
        column1.setVisibility(View.VISIBLE);
        // Padding, visibility and background are set on every bind, so each call leaves the five
        // columns in the same state whatever they held before.
        column0.setPadding(0, 0, 0, 0);
        column1.setPadding(0, 0, 0, 0);
        column2.setVisibility(View.GONE);
        column3.setVisibility(View.GONE);
        column4.setVisibility(View.GONE);
        column0.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        column1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        // Only the two visible columns get weights, splitting the row in a 3:2 ratio between title
        // and detail.
        int[] weights = new int[]{3, 2};
        this.setColumnWeights(new View[]{column0, column1}, weights);
    }

    @Override
    public final void bindTextColumns(DeliveryOutputModel model, TextView column0, TextView column1, TextView column2, TextView column3) {
    }

    @Override
    public final void bindExtraLayout(DeliveryOutputModel model, FrameLayout detailLayout, LinearLayout baseLayout) {
        // The detail frame keeps its DeliveryItemView as child 0; it is created only when the
        // frame has no child yet and reused on later binds.
        DeliveryItemView deliveryItemView = (DeliveryItemView) detailLayout.getChildAt(0);
        if (deliveryItemView == null) {
            deliveryItemView = new DeliveryItemView(mContext);
            detailLayout.addView(deliveryItemView, new FrameLayout.LayoutParams(-1, -2));
        }

        // Rows with no hidden part get no click handler, which also removes one left by an earlier
        // bind of the same layout.
        if (!model.showHidePart()) {
            deliveryItemView.setVisibility(View.GONE);
            baseLayout.setOnClickListener(null);
        } else {
            // The toggle flips model.isShow, so the expanded state lives in the model and is
            // restored from that flag on every bind.
            baseLayout.setOnClickListener(new ToggleDetailClickListener(model, detailLayout));
            detailLayout.setVisibility(View.VISIBLE);
            deliveryItemView.setVisibility(model.isShow ? View.VISIBLE : View.GONE);
            deliveryItemView.setData(model);
            // The task number is the key handed to the picture listener.
            String imegePath = model.taskNo;
            boolean needVisible = model.containsImgage();
            deliveryItemView.imageButton.setVisibility(needVisible ? View.VISIBLE : View.GONE);
            if (needVisible) {
                deliveryItemView.imageButton.setOnClickListener(new TaskPicturesClickListener(this, imegePath));
            } else {
                // Clearing the listener stops a handler from an earlier bind of this view from
                // firing for a row without images.
                deliveryItemView.imageButton.setOnClickListener(null);
            }

        }
    }

    @Override
    public final String[] getTitles() {
        return null;
    }

}
