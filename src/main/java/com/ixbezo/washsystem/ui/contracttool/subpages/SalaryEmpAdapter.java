/*
 * Renders each SalaryEmpBean of the employee grid as an outlined chip whose text comes from
 * getString(). The colors depend only on the item's selected flag, so the page just flips that
 * flag and calls notifyDataSetChanged to restyle the grid. Every bind resets padding, background,
 * text, size and color, so a recycled view never keeps the previous item's look.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryEmpBean;

import java.util.List;

public final class SalaryEmpAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public SalaryEmpAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item_) {
        SalaryEmpBean item = (SalaryEmpBean) item_;
        TextView empView = helper.getView(R.id.empInfo);
        LinearLayout layout = helper.getView(R.id.onlyLayout);
        int padding = DeviceInfo2.dpToPx(3.0F);
        // Bottom padding is zero while the other three sides get 3dp.
        layout.setPadding(padding, padding, padding, 0);

        int backgroundColor = AppUpdater.getInstance().getResources().getColor(R.color.color_yellow);
        int textColor = AppUpdater.getInstance().getResources().getColor(R.color.main_color_white);
        int strokeColor = AppUpdater.getInstance().getResources().getColor(R.color.main_color_theme_default);
        // A selected item uses the line color for both fill and stroke, with yellow text.
        if(item.isSelected()) {
            backgroundColor = AppUpdater.getInstance().getResources().getColor(R.color.lineColor);
            textColor = AppUpdater.getInstance().getResources().getColor(R.color.color_yellow);
            strokeColor = AppUpdater.getInstance().getResources().getColor(R.color.lineColor);
        }

        empView.setBackground(DrawableUtils.createStrokedDrawable(backgroundColor, DeviceInfo2.dpToPx(1.0F), DeviceInfo2.dpToPx(10.0F), strokeColor));
        empView.setText(item.getString());
        // The size is given in sp, so it follows the user's font scale.
        empView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        empView.setTextColor(textColor);
    }
}
