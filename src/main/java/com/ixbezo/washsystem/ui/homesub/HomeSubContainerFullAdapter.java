/*
 * Binds NewHomeFull rows for the container page's full list. Each row shows the name, the
 * quantity, and the amount in tv1. It applies one fixed style to the first four cells with
 * homeStartTimeTextColor and a false flag. HomeSubContainerFullCallback creates it with the
 * item_newhomesub_first layout.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.newhome.NewHomeFull;

import java.util.List;

public final class HomeSubContainerFullAdapter extends BaseQuickAdapter {

    public HomeSubContainerFullAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item1) {
        // List items must be NewHomeFull, or the cast throws during binding.
        NewHomeFull item = (NewHomeFull) item1;

        LinearLayout container_l1c4 = helper.getView(R.id.container_l1c4);
        TextView tvProductName = helper.getView(R.id.tvProductName);
        TextView tvQty = helper.getView(R.id.tvQty);
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        TextView tv4 = helper.getView(R.id.tv4);

        tvProductName.setText(item.name);
        tvQty.setText(item.getQtyString());
        // Unlike HomeSubClientFullAdapter, this adapter fills tv1 with the amount. tv2 is styled
        // but given no text.
        tv1.setText(item.getAmtString());

        // The style is the same for every row, with no per-item branch.
        DrawableUtils.applyCellStyle(
                new View[]{tvProductName, tvQty, tv1, tv2},
                new int[]{},
                R.color.homeStartTimeTextColor,
                14,
                false
        );
    }

}
