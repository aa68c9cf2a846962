/*
 * Renders schedule summary rows in a three-column layout, filling the columns from each item's
 * tv1, tv2 and tv3 values. The first column gets a bordered drawable built from gray and dark
 * gray; the other two get a state drawable. Stable ids are turned on in the constructor and
 * supplied by a StableIdGenerator from each row's position in the data.
 */
package com.ixbezo.washsystem.ui.ScheduleTask.adapter;

import app.core.AppUpdater;
import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskable;

import java.util.ArrayList;

public class ScheduleSumAdapter extends BaseQuickAdapter {
    public final StableIdGenerator stableIdGenerator = StableIdGenerator.create();

    public ScheduleSumAdapter(@Nullable ArrayList<ScheduleTaskable> data) {
        super(R.layout.recycle_multicolumn_1, data);
        // Stable ids only take effect because getItemId is overridden below.
        setHasStableIds(true);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item1) {
        // Every data entry must be a ScheduleTaskable, or this cast throws ClassCastException.
        ScheduleTaskable item = (ScheduleTaskable) item1;
        TextView t1 = helper.getView(R.id.recycle_common_tv1);
        TextView t2 = helper.getView(R.id.recycle_common_tv2);
        TextView t3 = helper.getView(R.id.recycle_common_tv3);

        t1.setText(item.tv1());
        t2.setText(item.tv2());
        t3.setText(item.tv3());

        // Set background using bordered drawable
        t1.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(
            AppUpdater.getContext().getResources().getColor(R.color.gray),
            AppUpdater.getContext().getResources().getColor(R.color.darkGray)
        ));

        // Set drawables for t2 and t3
        t2.setBackgroundDrawable(DrawableUtils.createStateDrawable());
        t3.setBackgroundDrawable(DrawableUtils.createStateDrawable());
    }

    @Override
    public final long getItemId(int position) {
        // Subtracting the header count turns an adapter position into a data index, e.g. with one
        // header, position 3 maps to mData index 2.
        return stableIdGenerator.getStableId(position - getHeaderLayoutCount(), mData);
    }
}
