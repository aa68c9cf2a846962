/*
 * Replaces the flexbox with a nested three-column grid RecyclerView that lists a craft's beans.
 * Each cell shows the bean's text, with employeeCount appended when it is non-zero, and is colored
 * by whether the count is zero. Deleted beans are struck through. Taps on a cell go to a
 * JijianClickListener that holds this adapter, the bean and the cell's text view.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.List;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

public class JijianAdapter2 extends JijianAdapter {
    protected JijianAdapter2() {
        super(null);
    }

    public JijianAdapter2(List list, OnSubItemClickListener subClick) {
        super(list, subClick);
    }

    @Override
    public final void convert(final BaseViewHolder baseViewHolder, NewCraftEntity newCraftEntity) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.process_jijian_tv);
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.getView(R.id.process_jijian_rec);
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.process_jijian_rec2);
        // The holder's layout contains both the flexbox and the grid, so one is hidden and the
        // other shown.
        flexboxLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        String str = newCraftEntity.craftName;
        List list = newCraftEntity.gx;
        textView.setText(str);
        textView.setTextSize(17.0f);
        // A new layout manager and inner adapter are created on every bind, so the grid always
        // shows the current entity's gx list.
        recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        recyclerView.setAdapter(new BaseQuickAdapter(2131558790, list) {
            @Override
            public final void convert(BaseViewHolder baseViewHolder, Object obj) {
                GxBean gxBean = (GxBean) obj;
                LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(2131362818);
                TextView textView = (TextView) baseViewHolder.getView(2131363393);
                JijianAdapter2.this.getClass();
                int dpToPx = DeviceInfo2.dpToPx(5.0f);
                int dpToPx2 = DeviceInfo2.dpToPx(5.0f);
                textView.setPadding(DeviceInfo2.dpToPx(8.0f), dpToPx2, DeviceInfo2.dpToPx(8.0f), dpToPx);
                textView.setLayoutParams(new LinearLayout.LayoutParams(-2, DeviceInfo2.dpToPx(50.0f)));
                textView.setTextSize(17.0f);
                // employeeCount is parsed as an int, and a value that is not numeric throws
                // NumberFormatException. "0" shows the text alone; "3" shows the text, a decoded
                // separator and 3.
                textView.setText(Integer.parseInt(gxBean.employeeCount) == 0 ? gxBean.getString() : (gxBean.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + gxBean.employeeCount));
                textView.setTextColor(AppUpdater.getContext().getResources().getColor(Integer.parseInt(gxBean.employeeCount) == 0 ? 2131099706 : 2131099745));
                // 17 is strikethrough plus anti-alias, used for deleted beans.
                textView.getPaint().setFlags(gxBean.isDeleted ? 17 : 1);
                textView.setOnClickListener(new JijianClickListener(JijianAdapter2.this, gxBean, textView));
            }
        });
    }
}
