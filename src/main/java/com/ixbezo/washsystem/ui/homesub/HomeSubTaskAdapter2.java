/*
 * Fills in the secondary-row binding for HomeSubMultiItemAdapter. A NewHomeOverTask item gets its
 * first two columns from subSpan1 and subSpan2, centered, and then styled at size 14.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

import app.util3.DrawableUtils;

/**
 * HomeSubMultiItemAdapter 子类：为 NewHomeOverTask 绑定列内容与样式。
 */
public final class HomeSubTaskAdapter2 extends HomeSubMultiItemAdapter {
    public HomeSubTaskAdapter2(List data) {
        super(data);
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        // Any other Tablizable is left as the base adapter bound it.
        if (!(item instanceof NewHomeOverTask)) return;
        NewHomeOverTask bean = (NewHomeOverTask) item;
        // 对 tv1 和 tv2 做特殊处理
        tv1.setText(bean.subSpan1());
        // The spans replace whatever the base adapter wrote into the first two columns.
        tv2.setText(bean.subSpan2());
        tv1.setGravity(Gravity.CENTER);
        tv2.setGravity(Gravity.CENTER);
        // tv5 and tv6 are not passed, so this styling only reaches the first four columns.
        DrawableUtils.applyCellStyle(new View[]{tv1, tv2, tv3, tv4}, new int[]{}, 2131100672, 14, false);
    }
}
