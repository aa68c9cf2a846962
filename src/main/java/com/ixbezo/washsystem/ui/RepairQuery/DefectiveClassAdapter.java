/*
 * Grid adapter for the defective class picker. Each cell shows the class name in a label 50 dp
 * high at text size 17. The label uses the primary color when the class is selected and green
 * otherwise, so the selection flags set by the page and its listeners decide the highlight each
 * time the adapter is notified.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.List;

public final class DefectiveClassAdapter extends BaseQuickAdapter<DefectiveClass, BaseViewHolder> {
    public DefectiveClassAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, DefectiveClass item) {
        LinearLayout root = helper.getView(R.id.root);
        TextView tv = helper.getView(R.id.text);
        tv.setLayoutParams(new LinearLayout.LayoutParams(-2, DeviceInfo2.dpToPx(50.0F)));
        tv.setTextSize(17.0F);
        tv.setText(item.className);
        tv.setTextColor(AppUpdater.getContext().getResources().getColor(item.isSelected() ? R.color.colorPrimary : R.color.green));
    }
}
