/*
 * Renders each ChemicalTaskNo search result as a single text cell whose colours follow the item's
 * selection state. All of the task's fields are joined into tv1, and the other five cells of the
 * shared row layout are hidden.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;

import java.util.ArrayList;

public final class ChemicalSearchAdapter2 extends BaseRawObjectListAdapterExt {
    public final ChemicalSearchPage page;

    public ChemicalSearchAdapter2(ChemicalSearchPage page, ArrayList<ChemicalTaskNo> data) {
        super(R.layout.list_row_item_style2, data);
        this.page = page;
    }

    @Override
    public final void bindItem(int position, Object item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View viewRoot) {
        ChemicalTaskNo entity = (ChemicalTaskNo) item;
        // Fields are concatenated in a fixed order, from client name through times, with decoded
        // separators between them. The short-time label string is appended after the times value.
        tv1.setText(entity.clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.taskQty + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.employeeName
                + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.craftCodeName + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.takeName + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.times + page.getString(R.string.label_shortTime));
        tv1.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        tv1.setTextSize(19F);
        // Selected rows get the sZhongqinglanhui fill and unselected rows get sh_white. A new
        // drawable is built on every bind, so a recycled view never keeps the previous item's
        // colour.
        int backgroundColor = entity.isSelected() ? R.color.sZhongqinglanhui : R.color.sh_white;
        int radius = DeviceInfo2.dpToPx(0);
        int borderColor = ColorResolver.getColor(R.color.sqianhui);
        GradientDrawable drawable = ViewHelper.createSolidDrawable(ContextKeeper.getContext().getResources().getColor(backgroundColor));
        drawable.setCornerRadius(radius);
        // A 1-pixel sqianhui stroke outlines the cell on top of the selection fill.
        drawable.setStroke(1, borderColor);
        tv1.setBackground(drawable);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
    }
}
