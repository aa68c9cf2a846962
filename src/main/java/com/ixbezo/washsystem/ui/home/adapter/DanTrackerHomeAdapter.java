/*
 * Binds a mixed home list of rows: view type 1 draws a chart from an item's JSON string, type 2
 * shows a table of tappable text cells, and type 3 shows either a day row or a header row, chosen
 * by the item's class. A tap on a table cell is posted to the default EventBus as an
 * EventMultiItemClick, but only when the cell's tag carries a URL. A tap on a day row goes to the
 * DayViewClick callback set through setDayViewClick. Each row first binds its
 * TablizedMultiTextView and then attaches listeners to the text views that the binding produced.
 */
package com.ixbezo.washsystem.ui.home.adapter;

import android.view.View;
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
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.ui.home.listener.DayViewClick;
import com.ixbezo.washsystem.ui.home.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.home.view.TablizedMultiTextView;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DanTrackerHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receiver for day-row taps, set through setDayViewClick; while it is null, those taps do
     * nothing.
     */
    DayViewClick dayViewClick;
    public DanTrackerHomeAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must equal what each item's getItemType returns, and convert switches on
        // the same numbers; both text layouts must contain tablizedMultiTextWrapper.
        addItemType(1, R.layout.item_barchart);
        addItemType(3, R.layout.item_multicolumn_changeheader);
        addItemType(2, R.layout.item_multicolumn_text);


    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:
                // Assumes every type-2 item is a GroupTable; any other class here throws
                // ClassCastException.
                GroupTable groupTable = (GroupTable)item;
                TablizedMultiTextView homeTextLayout = helper.getView(R.id.tablizedMultiTextWrapper);
                homeTextLayout.setTag(groupTable);
                // Binding must come before getTextViews so that listeners land on the cells built
                // for this model.
                homeTextLayout.bindModelWithHomeTableText(groupTable);
                ArrayList<TextView> textViews = homeTextLayout.getTextViews();

                // Listeners are replaced on every bind, so a recycled holder never keeps the
                // previous row's handler.
                for (TextView textView : textViews) {
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Reads the TapableText that the binding stored as the cell's tag; a
                            // cell with no tag, or with a null URL, ignores the tap.
                            TapableText tapableText = (TapableText)view.getTag();
                            if(tapableText !=null && tapableText.getUrl() !=null) {
                                EventBus.getDefault().post(EventMultiItemClick.maker(tapableText));
                            }
                            //点击事件发送
                        }
                    });
                }
                break;
                case 3:
                    // Type 3 is shared by two item classes; an item of any other class is not
                    // rebound and keeps whatever the holder last showed.
                    if(item instanceof DayViewItem){
                        DayViewItem dayViewItem = (DayViewItem)item;
                        TablizedMultiTextView homeTextLayoutDayVIew = helper.getView(R.id.tablizedMultiTextWrapper);
                        bindDayViewItem( homeTextLayoutDayVIew, dayViewItem);
                    }else if(item instanceof HeaderViewItem){
                        HeaderViewItem headerViewItem = (HeaderViewItem)item;
                        TablizedMultiTextView homeTextLayoutHeaderView = helper.getView(R.id.tablizedMultiTextWrapper);
                        bindHeaderItem(homeTextLayoutHeaderView,headerViewItem);
                    }
                    break;
                case 1:
                    HomeBarData homeBarData = (HomeBarData) item;
                    MPChartMultilineView chartWrapper = helper.getView(R.id.chartWrapper);
                    // The chart view receives the raw JSON string and builds the chart from it
                    // itself.
                    chartWrapper.postBindGroupChartView(homeBarData.json);
                    break;
        }
    }


    /**
     * Day rows use black and white slot colours and a 30dp minimum height, and draw their cells
     * from dayViewItem.toMap(); every cell after the first reports taps to dayViewClick.
     */
    private void bindDayViewItem(TablizedMultiTextView homeTextLayoutDayVIew, DayViewItem dayViewItem) {
        homeTextLayoutDayVIew.setTag(dayViewItem);
        int slotbai = AppColors.se_bai;
        int slothei = AppColors.se_hei ;

        homeTextLayoutDayVIew.setMinimumHeight(DeviceUtil.dip2px(30));
        homeTextLayoutDayVIew.bindModelWithTablizedArrayMap(dayViewItem.toMap(),slothei,slotbai,false,false);

        ArrayList<TextView> textViews = homeTextLayoutDayVIew.getTextViews();
        int num = textViews.size();
        // the first column is a label, only the following columns are clickable
        for(int i =1;i<num;i++){

            TextView tv = textViews.get(i);
            // beforeMid is false only at index 1; for example, with four cells, a tap on cell 1
            // passes false and taps on cells 2 and 3 pass true. Each lambda captures its own copy.
            final boolean beforeMid = i != 1;
            tv.setOnClickListener(view -> {

                // The callback is checked at tap time, not at bind time, so a callback set after
                // binding still receives taps.
                if(dayViewClick!=null) {
                    dayViewClick.onDayViewClick(dayViewItem, beforeMid);
                }
            });

        }
    }


    /**
     * Header rows are filled white, or light blue when selected, and their cells are left without
     * click handlers.
     */
    private void bindHeaderItem(TablizedMultiTextView homeTextLayoutDayVIew,HeaderViewItem headerviewItem){
        homeTextLayoutDayVIew.setTag(headerviewItem);

        int slotbai = headerviewItem.isSelected()?AppColors.getColor(R.color.qmui_config_color_50_blue): AppColors.se_bai;
        int slothei = AppColors.se_hei ;

        homeTextLayoutDayVIew.setMinimumHeight(DeviceUtil.dip2px(30));
        // Differs from the day-row call only in the first boolean, which is true here and false
        // there.
        homeTextLayoutDayVIew.bindModelWithTablizedArrayMap(headerviewItem.map,slothei,slotbai,true,false);
        ArrayList<TextView> textViews = homeTextLayoutDayVIew.getTextViews();
        for(TextView tv:textViews){
            // Clearing is needed because this holder may earlier have shown a day row whose cells
            // had listeners.
            tv.setOnClickListener(null);
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public DanTrackerHomeAdapter setDayViewClick(DayViewClick dayViewClick){
        this.dayViewClick = dayViewClick;

        return this;
    }
}
