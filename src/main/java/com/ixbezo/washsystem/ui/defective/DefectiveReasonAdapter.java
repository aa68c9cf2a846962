/*
 * Row binder for the reason list, which also holds DefectiveClass items. Each row shows the class
 * name at size 17 and a fixed 50dp height, and its text color switches between two color resources
 * by selection.
 */
package com.ixbezo.washsystem.ui.defective;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.List;

public final class DefectiveReasonAdapter extends BaseQuickAdapter {
    public DefectiveReasonAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        DefectiveClass m = (DefectiveClass) item;
        LinearLayout root = (LinearLayout) helper.getView(R.id.root);
        TextView textview = (TextView) helper.getView(R.id.tv_quality_class);
        // -2 is WRAP_CONTENT for the width, and the height is a fixed 50dp turned into pixels
        // through DeviceInfo2.
        textview.setLayoutParams(new LinearLayout.LayoutParams(-2, DeviceInfo2.dpToPx(50)));
        textview.setTextSize(17);
        textview.setText(m.className);
        // The first resource id is used when the item is not selected and the second when it is,
        // so the color follows isSelected at each bind.
        textview.setTextColor(AppUpdater.getContext().getResources().getColor(!m.isSelected() ? 2131099706 : 2131099745));
    }
}
