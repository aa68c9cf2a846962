/*
 * Multi-type adapter for the tracker home list. Type 1 binds a chart from HomeBarData, and type 2
 * a GroupTable with clickable cells. Type 3 binds a daily table row that is either a DayViewItem
 * with clickable cells or a HeaderViewItem whose cells take no clicks. Each DayCellClickListener
 * receives this adapter, which carries the dayViewClick handler set through setDayViewClick.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.HeaderViewItem;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.home.viewdata.HomeBarData;
import com.ixbezo.washsystem.ui.home.phone.fragment.DanTrackerFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;

import java.util.ArrayList;
import java.util.List;

public class DanTrackerHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Handler for day-cell clicks. setDayViewClick returns this adapter, so the call can be
     * chained after the constructor.
     */
    public com.ixbezo.washsystem.ui.home.phone.listener.DayViewClick dayViewClick;

    public DanTrackerHomeAdapter setDayViewClick(com.ixbezo.washsystem.ui.home.phone.listener.DayViewClick dayViewClick) {
        this.dayViewClick = dayViewClick;
        return this;
    }
    /**
     * Public and not assigned anywhere in this class.
     */
    public DanTrackerFragmentTab fragment;

    public DanTrackerHomeAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                HomeBarData homeBarData = (HomeBarData) item;
                // 加载图表数据
                ((MPChartMultilineView) helper.getView(R.id.chartView)).loadChartData(homeBarData.json);
                break;
            case 2:
                GroupTable tableData = (GroupTable) item;
                // 使用自定义 TableView 绑定数据
                TablizedMultiTextView tableView = helper.getView(R.id.tableView);
                // The GroupTable is stored as the table view's tag before binding, and on every
                // bind each cell gets a new listener.
                tableView.setTag(tableData);
                tableView.bindTable(tableData);

                // 设置点击事件
                for (TextView textView : tableView.getTextViews()) {
                    textView.setOnClickListener(new TableTextClickListener());
                }

                break;
            case 3:
                // Both type 3 variants share one TablizedMultiTextView holder, so whichever branch
                // runs replaces the tag and rebinds the cells.
                TablizedMultiTextView dailyTable = helper.getView(R.id.tableView);
                if (item instanceof DayViewItem) {
                    DayViewItem dayEntity = (DayViewItem) item;
                    dailyTable.setTag(dayEntity);
                    // Day rows pass ThemeValues.largeTextSize as the colour and smallTextSize as
                    // the size, with a 30 dp minimum height, the same as header rows.
                    int colour = ThemeValues.largeTextSize;
                    int size = ThemeValues.smallTextSize;
                    dailyTable.setMinimumHeight(DeviceInfo2.dpToPx(30));
                    dailyTable.bindData(dayEntity.toMap(), size, colour, false, false);
                    ArrayList<TextView> textList = dailyTable.getTextViews();
                    // Cell 0 gets no listener from this loop. Cells from index 1 get a
                    // DayCellClickListener whose flag is false only for cell 1. Example: four
                    // cells give listeners on 1, 2 and 3, with flags false, true and true.
                    for (int i = 1; i < textList.size(); ++i) {
                        textList.get(i).setOnClickListener(new DayCellClickListener(DanTrackerHomeAdapter.this, dayEntity, i != 1));
                    }
                } else if (item instanceof HeaderViewItem) {
                    HeaderViewItem headerEntity = (HeaderViewItem) item;
                    dailyTable.setTag(headerEntity);
                    // A selected header uses the window_background colour instead of the day-row
                    // colour; the fourth bindData argument is true here and false for day rows.
                    int colour = headerEntity.isSelected() ? ThemeValues.getDimenAlt(R.color.window_background) : ThemeValues.largeTextSize;
                    int size = ThemeValues.smallTextSize;
                    dailyTable.setMinimumHeight(DeviceInfo2.dpToPx(30));
                    dailyTable.bindData(headerEntity.map, size, colour, true, false);
                    ArrayList<TextView> textList = dailyTable.getTextViews();
                    // Every header cell's listener is cleared, because a recycled type 3 holder
                    // may still carry day-cell listeners from an earlier DayViewItem bind.
                    for (int i = 0; i < textList.size(); i++) {
                        TextView currTextView = textList.get(i);
                        currTextView.setOnClickListener(null);
                    }
                }
                break;
        }
    }
}
