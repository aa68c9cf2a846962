/*
 * Binds type 3 schedule rows to two text columns and a detail line, tv3, which is hidden while the
 * item's toggle state is on. The item is stored as the row's tag, and clicks go to a
 * ScheduleItemClickListener built around this adapter.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.GetManagerHome_ScheduleListItem;

import java.util.ArrayList;
import java.util.Arrays;

import app.util3.DrawableUtils;

/**
 * 排班列表适配器
 */
public class HomeSubInfoGetManagerHomeScheduleListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public HomeSubInfoGetManagerHomeScheduleListAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        // Only type 3 is registered here, with its own schedule layout.
        addItemType(3, R.layout.news_item_homesubgetmanagerhome_schedulelist);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Rows of any other type fall through without being bound.
        switch (helper.getItemViewType()) {
            case 3: {
                TextView tv1 = helper.getView(R.id.text1);
                TextView tv2 = helper.getView(R.id.text2);
                TextView tv3 = helper.getView(R.id.tvGrade);

                GetManagerHome_ScheduleListItem scheduleItem = (GetManagerHome_ScheduleListItem) item;

                tv1.setText(scheduleItem.getColumn1());
                tv2.setText(scheduleItem.getColumn2());

                // Both columns get the default drawable and 15sp on every bind.
                for (TextView tv : Arrays.asList(tv1, tv2)) {
                    tv.setBackground(DrawableUtils.createDefaultDrawable());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }

                tv3.setText(scheduleItem.getColumn3());
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // Mind the direction: a true toggle state hides tv3 and false shows it.
                boolean toHide = scheduleItem.getToggleState();
                tv3.setVisibility(toHide ? View.GONE : View.VISIBLE);

                // 设置点击监听器
                helper.itemView.setTag(scheduleItem);

                // The listener is built with only the adapter; the clicked item can be reached
                // from the view through the tag set above.
                helper.itemView.setOnClickListener(new ScheduleItemClickListener(this));
                break;
            }
        }
    }
}
