/*
 * Binds each NewHomeRsInfo to a row of three text columns and hides the fourth. The cells are
 * styled through DrawableUtils.applyCellStyle, using a flag taken from the item.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;

import java.util.List;

import app.util3.DrawableUtils;

public final class HomeSubRsInfoAdapter extends BaseQuickAdapter<NewHomeRsInfo, BaseViewHolder> {
    public HomeSubRsInfoAdapter(int layoutResId, List<NewHomeRsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, NewHomeRsInfo item) {

        LinearLayout st = helper.getView(R.id.sumtop);
        TextView tv1 = helper.getView(R.id.text1);
        TextView tv2 = helper.getView(R.id.text2);
        TextView tv3 = helper.getView(R.id.text3);
        TextView tv4 = helper.getView(R.id.text4);
        // The fourth column is hidden on every bind because these rows only fill three columns.
        tv4.setVisibility(View.GONE);

        tv1.setText(item.displayColumn1());
        tv2.setText(item.displayColumn2());
        tv3.setText(item.displayColumn3());

        // True only when rece and send are both -1. For example, rece -1 with send 0 gives false.
        boolean b = item.rece == -1 && item.send == -1;

        // All four views are passed along with the empty int array, size 16 and the flag.
        // DrawableUtils decides how these shape the cells.
        DrawableUtils.applyCellStyle(new View[]{tv1, tv2, tv3, tv4}, new int[]{}, 2131100672, 16, b);
    }
}
