/*
 * Draws the container page's output list on top of HomeSubMultiItemAdapter, which calls the two
 * overridden hooks. applyPrimaryStyle fills NewHomeOver entries with name, quantity and amount and
 * styles all six cells. bindSecondaryRow fills NewHomeOverTask entries with name plus quantity and
 * price plus amount, on their own style. Items of any other Tablizable type are left untouched by
 * both hooks. HomeSubContainerOutputCallback supplies the list after calling autoLoadList on each
 * NewHomeOver.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;
import app.crypto.CipherUtil;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

// 产出列表 Adapter
public final class HomeSubOutputAdapter extends HomeSubMultiItemAdapter {

    public HomeSubOutputAdapter(List<Tablizable> list) {
        super(list);
    }

    @Override
    public final void applyPrimaryStyle(@NonNull BaseViewHolder helper, Tablizable item, int position) {
        // Other item types fall through without binding, so their cells keep the holder's current
        // content.
        if (!(item instanceof NewHomeOver)) return;

        NewHomeOver data = (NewHomeOver) item;

        TextView tvProductName = helper.getView(R.id.tvProductName);
        TextView tvQty = helper.getView(R.id.tvQty);
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        TextView tv4 = helper.getView(R.id.tv4);

        tvProductName.setText(data.name);
        tvQty.setText(data.getQtyString());
        // tv2 to tv4 receive no text here but are still styled with the rest below.
        tv1.setText(data.getAmtString());

        // The primary row passes true as the last flag, while secondary rows below pass false,
        // which keeps the two row kinds visually distinct.
        DrawableUtils.applyCellStyle(
                new View[]{tvProductName, tvQty, tv1, tv2, tv3, tv4},
                new int[]{},
                R.color.homeStartTimeTextColor,
                14,
                true
        );
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        // Only NewHomeOverTask items are bound. For anything else the six views keep their
        // previous text and style.
        if (item instanceof NewHomeOverTask) {
            NewHomeOverTask data = (NewHomeOverTask) item;

            tv1.setText(data.columnSpan1Home4Output());
            tv2.setText(data.columnSpan2Home4Output());
            tv1.setGravity(Gravity.CENTER);
            tv2.setGravity(Gravity.CENTER);
            tv3.setGravity(Gravity.CENTER);

            // Drawables are created only when tv1 has none, so a recycled row reuses its
            // backgrounds instead of allocating three new ones per bind. The check relies on tv2
            // and tv3 being given theirs in the same step.
            if (tv1.getBackground() == null) {
                tv1.setBackground(DrawableUtils.createDefaultDrawable());
                tv2.setBackground(DrawableUtils.createDefaultDrawable());
                tv3.setBackground(DrawableUtils.createDefaultDrawable());
            }

            // tv1 ends up as the task name and quantity joined by a separator string from
            // CipherUtil.decodeXorUtf8. tv2 likewise joins price and amount.
            tv1.setText(
                    data.name
                            + CipherUtil.decodeXorUtf8(new byte[]{})
                            + data.getQtyString());
            tv2.setText(
                    data.getPriceString()
                            + CipherUtil.decodeXorUtf8(new byte[]{})
                            + data.getAmtString());

            // Secondary cells use blue2 with a false flag. tv5 and tv6 are neither filled nor
            // styled by this adapter.
            DrawableUtils.applyCellStyle(
                    new View[]{tv1, tv2,tv3,tv4},
                    new int[]{},
                    R.color.blue2,
                    14,
                    false
            );
        }
    }
}
