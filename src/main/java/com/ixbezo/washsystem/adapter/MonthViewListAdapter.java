/*
 * Shows one row per day of a month, building on BaseRawObjectListAdapter, whose row binding
 * convertItem completes. Each row has a day label and four count columns of equal weight, and the
 * sixth column is hidden. Rows are neither selectable nor expandable and always report complete.
 * Each count column gets its own click listener, which receives the adapter and the day item.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

import java.util.List;

public class MonthViewListAdapter extends BaseRawObjectListAdapter {

    /**
     * Callback that receives the RawGridModel of a clicked count.
     */
    public OnGridClickListener onGridClickListener;

    /** Opens the detail of the clicked count of a day. */
    public interface OnGridClickListener {
        void onGridClick(RawGridModel model);
    }

    public MonthViewListAdapter() {
        super();
        throw null;
    }

    public MonthViewListAdapter(List dataList, Context context, ViewGroup parent) {
        super(dataList, context, parent);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object objItem) {
        // 先调用父类的convert方法
        super.convert(helper, (DayViewItem) objItem);
        
        // 然后设置我们自己的样式
        View container = helper.getView(2131362805);
        container.setMinimumHeight(DeviceInfo2.dpToPx(40));
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final void convertItem(Object objItem, TextView tv_column1, TextView tv_column2, TextView tv_column3, TextView tv_column4, TextView tv_column5, TextView tv_column6) {
        DayViewItem item = (DayViewItem) objItem;
        
        tv_column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_column3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        tv_column1.setText(item.ItemIndex);
        // A zero count shows as an empty cell; for example, rece 0 shows nothing and rece 4 shows
        // "4".
        tv_column2.setText(item.rece == 0 ? "" : String.valueOf(item.rece));  // 接收数量
        tv_column3.setText(item.send == 0 ? "" : String.valueOf(item.send));  // 发送数量
        tv_column4.setText(item.r2 == 0 ? "" : String.valueOf(item.r2));
        tv_column5.setText(item.s2 == 0 ? "" : String.valueOf(item.s2));

        // Hiding the sixth column leaves five columns, each of weight 7, so each takes an equal
        // fifth of the row.
        tv_column6.setVisibility(View.GONE);
        setWeights(new View[]{tv_column1, tv_column2, tv_column3, tv_column4, tv_column5}, new int[]{7, 7, 7, 7, 7});

        // Listeners are set again on every bind so a recycled row never keeps the previous day's
        // item.
        tv_column2.setOnClickListener(new MonthDayClickListener(this, item));
        tv_column3.setOnClickListener(new MonthDayReverseClickListener(this, item));
        tv_column4.setOnClickListener(new DayViewItemClickListener3(this, item));
        tv_column5.setOnClickListener(new DayViewCheckClickListener(this, item));
    }

    @Override
    public final void resetTextColors(TextView tv_column1, TextView tv_column2, TextView tv_column3, TextView tv_column4, TextView tv_column5) {
        // Restores the same equal weights that convertItem sets.
        setWeights(new View[]{tv_column1, tv_column2, tv_column3, tv_column4, tv_column5}, new int[]{7, 7, 7, 7, 7});
    }

    @Override
    public final int[] getColumnIds() {
        // Five header string resources, one for each visible column in order.
        return new int[]{2131953330, 2131952699, 2131952700, 2131953004, 2131953005};
    }


}
