/*
 * Binds each employee summary row in the search list onto a shared list-item layout. Only the name
 * view and the craft/quantity view are shown, the other four are hidden, and the two visible views
 * split the row evenly. The item's selection state decides the colors, so a row must be bound
 * again after its selection changes before the highlight updates.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSeletableAdapter;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpModel;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class EmpSearchResultAdapter extends BaseSeletableAdapter<ReworkSubmitSearchByEmpModel> {

    public final ReworkSubmitSearchByEmpFragment owner;

    public EmpSearchResultAdapter(ReworkSubmitSearchByEmpFragment owner, ArrayList<ReworkSubmitSearchByEmpModel> empModels) {
        super(R.layout.appoint_list_item_kuaixislide, empModels);
        this.owner = owner;
    }

    @Override
    public final void bindSubViews(com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpModel baseItem, TextView tvName, TextView tvNo, TextView tvDate, TextView tvQty, TextView etQty, TextView tvMixCycle) {
        ReworkSubmitSearchByEmpModel item = baseItem;
        tvName.setText(item.eName);
        // cName and qty are passed as MessageFormat arguments 0 and 1, in that order.
        tvNo.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), item.cName, item.qty));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvNo.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setTextColor(owner.getResources().getColor(R.color.white));
        tvNo.setTextColor(owner.getResources().getColor(R.color.white));
        // Stroke and fill colors swap when the item is selected, which inverts the two-color
        // scheme instead of adding a third color.
        int strokeColor = item.isSelected() ? R.color.colorFirst : R.color.colorBackground007;
        int fillColor = item.isSelected() ? R.color.colorBackground007 : R.color.colorFirst;
        // Two identical drawables are built so that each view gets its own background instance
        // rather than sharing one.
        GradientDrawable ordinary = ViewHelper.createStrokedDrawable(fillColor, ColorResolver.resolveColor(strokeColor), 1, DeviceInfo2.dpToPx(0.0F));
        GradientDrawable changedStyle = ViewHelper.createStrokedDrawable(fillColor, ColorResolver.resolveColor(strokeColor), 1, DeviceInfo2.dpToPx(0.0F));
        tvName.setBackground(ordinary);
        tvNo.setBackground(changedStyle);
        tvName.setVisibility(View.VISIBLE);
        tvNo.setVisibility(View.VISIBLE);
        // The four unused views are hidden on every bind, so they stay gone whatever state a
        // recycled row arrives in.
        tvDate.setVisibility(View.GONE);
        tvQty.setVisibility(View.GONE);
        etQty.setVisibility(View.GONE);
        tvMixCycle.setVisibility(View.GONE);
        View[] views_donnorder = new View[]{tvName, tvNo};
        int[] weight_donnorder = new int[]{1, 1};
        // Weights 1 and 1 split the row width equally between the name and the craft/quantity
        // view. The cast assumes a LinearLayout parent. A view with null layout params is left
        // unchanged.
        for (int i = 0; i < views_donnorder.length; i++) {
            View view = views_donnorder[i];
            int weight = weight_donnorder[i];
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }
}
