/*
 * Shows each EmployeeListBean as a three-cell row of the shared six-cell layout. tv3 receives one
 * combined string, while tv1 and tv2 are handed to the formatting helper along with the start time
 * and client number. All three cells are drawn black and centred vertically.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.EmployeeListBean;
import app.util3.DrawableUtils;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import java.util.List;

// Employee List Adapter 2
public final class EmployeeListAdapter2 extends BaseRawObjectListAdapter<EmployeeListBean> {
    public final SearchComposeDetailPage page;

    public EmployeeListAdapter2(SearchComposeDetailPage page, List<EmployeeListBean> data) {
        super(R.layout.list_row_item_style2, data);
        this.page = page;
    }


    @Override
    public final void convertItem(EmployeeListBean item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        EmployeeListBean entity = item;
        // The builder goes through ViewHelper.flushToTextView twice, first with startTime and tv1,
        // then with clientNo and tv2. The builder each call returns is extended with the next
        // fields, and the final string, ending in endQuantity, is set on tv3.
        tv3.setText(ViewHelper.flushToTextView(ViewHelper.flushToTextView(new StringBuilder().append(entity.taskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})),
                entity.startTime, tv1).append(entity.clientName).append(CipherUtil.decodeXorUtf8(new byte[]{})), entity.clientNo, tv2)
                .append(entity.styleName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.endQuantity).toString());
        tv1.setGravity(Gravity.CENTER_VERTICAL);
        tv2.setGravity(Gravity.CENTER_VERTICAL);
        tv3.setGravity(Gravity.CENTER_VERTICAL);
        tv1.setTextColor(page.getResources().getColor(R.color.sBlack));
        tv2.setTextColor(page.getResources().getColor(R.color.sBlack));
        tv3.setTextColor(page.getResources().getColor(R.color.sBlack));
        // The default drawables are created only when tv1 has none, so a recycled row reuses the
        // ones set on an earlier bind.
        if (tv1.getBackground() == null) {
            tv1.setBackground(DrawableUtils.createDefaultDrawable());
            tv2.setBackground(DrawableUtils.createDefaultDrawable());
            tv3.setBackground(DrawableUtils.createDefaultDrawable());
        }
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        tv3.setVisibility(View.VISIBLE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
    }
}
