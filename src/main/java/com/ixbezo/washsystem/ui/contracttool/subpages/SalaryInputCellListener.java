/*
 * Keeps one date cell of the salary grid in step with its SalaryDateBean. The date adapter creates
 * a listener on each bind, and every edit writes the new text into the bean's salary and repaints
 * the cell. The cell turns yellow when the salary is non-empty and plain gray-white otherwise. The
 * page reads these same beans when it submits or switches employees.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.zalritix.QuantityListener;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryDateBean;

public final class SalaryInputCellListener implements QuantityListener {
    public final SalaryDateBean salaryDate;
    public final LinearLayout cellLayout;

    public SalaryInputCellListener(SalaryDateBean salaryDate, LinearLayout cellLayout) {
        this.salaryDate = salaryDate;
        this.cellLayout = cellLayout;
    }

    @Override
    public final void onChanged(Object salary_) {
        String salary = (String) salary_;
        // The bean is shared with the page's dates list, so this is the value submit later reads.
        salaryDate.salary = salary;
        int s = AppUpdater.getInstance().getResources().getColor(!TextUtils.isEmpty(salaryDate.salary) ?  R.color.color_yellow : R.color.main_color_gre_white);
        GradientDrawable drawable = ViewHelper.createStrokedDrawable(R.color.main_color_theme_default, s, DeviceInfo2.dpToPx(1.0F), DeviceInfo2.dpToPx(0.0F));
        cellLayout.setBackground(drawable);
    }

    @Override
    public final void onCleared() {
        // Clearing stores a fixed constant rather than null, then picks the color with the same
        // non-empty test as onChanged.
        salaryDate.salary = CipherUtil.decodeXorUtf8(new byte[]{});
        int s = AppUpdater.getInstance().getResources().getColor(!TextUtils.isEmpty(salaryDate.salary) ?  R.color.color_yellow : R.color.main_color_gre_white);
        int e = AppUpdater.getInstance().getResources().getColor(R.color.main_color_theme_default);
        GradientDrawable drawable = DrawableUtils.createStrokedDrawable(s, DeviceInfo2.dpToPx(1.0F), DeviceInfo2.dpToPx(0.0F), e);
        cellLayout.setBackground(drawable);
    }
}
