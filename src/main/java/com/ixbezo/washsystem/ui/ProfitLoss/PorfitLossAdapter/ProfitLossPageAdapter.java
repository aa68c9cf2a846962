/*
 * Binds ProfitLossUtilList rows into three text columns with a memo line under them. Each bind
 * applies the item's bold flag to all three columns and alternates the background by the holder's
 * layout position. The memo's visibility follows the item's isShow flag. Rows with a non-empty
 * memo get a MemoToggleClickListener, which receives this adapter and the item.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.PorfitLossAdapter;


import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossUtilList;

import java.util.Objects;

import java.util.List;

public class ProfitLossPageAdapter extends BaseQuickAdapter<ProfitLossUtilList, BaseViewHolder> {
    public ProfitLossPageAdapter(int layoutResId, List<ProfitLossUtilList> data) {super(layoutResId, data);}

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ProfitLossUtilList item) {
        TextView c1 = helper.getView(R.id.text_one);
        TextView c2 = helper.getView(R.id.text_two);
        TextView c3 = helper.getView(R.id.text_three);
        c1.setText(item.getColumn1());
        c2.setText(item.getColumn2());
        c3.setText(item.getColumn3());
        // The bold flag is set on every bind, true or false, because a recycled holder keeps the
        // paint state of the row it last showed.
        c1.getPaint().setFakeBoldText(item.isBold());
        c2.getPaint().setFakeBoldText(item.isBold());
        c3.getPaint().setFakeBoldText(item.isBold());
        // Striping uses the layout position: positions 0, 2 and 4 get HealthBarSub, and 1, 3 and 5
        // get white. Any header items in the RecyclerView count toward this position.
        int bgColor = AppUpdater.getContext().getResources().getColor(helper.getLayoutPosition() % 2 == 0 ? R.color.HealthBarSub : R.color.white);
        c1.setBackground(DrawableUtils.createFilledDrawable(bgColor));
        c2.setBackground(DrawableUtils.createFilledDrawable(bgColor));
        c3.setBackground(DrawableUtils.createFilledDrawable(bgColor));
        TextView memo = helper.getView(R.id.memo);
        memo.setText(item.memo);
        memo.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        // Only an exactly empty memo clears the listener; a null memo fails this check and still
        // gets the toggle listener. Clearing matters because a recycled itemView would otherwise
        // keep the listener of an earlier row that had a memo.
        if (Objects.equals(item.memo, "")) {
            helper.itemView.setOnClickListener(null);
        } else {
            helper.itemView.setOnClickListener(new MemoToggleClickListener(this, item));
        }
    }
}
