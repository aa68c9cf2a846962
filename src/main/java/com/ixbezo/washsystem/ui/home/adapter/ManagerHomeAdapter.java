/*
 * Binds the manager home list using three row types: type 1 draws a chart from JSON, type 2 is a
 * table whose cells post EventMultiItemClick on the default EventBus, and type 3 is a selectable
 * header row backed by NewManagerHomePickWrapper. A tap on a header cell passes the cell's index
 * and the whole data list to the wrapper, then redraws every row with notifyDataSetChanged. The
 * wrapper returns style objects from the phone view package, so asTablizedMultible copies them
 * into this package's MultiTextConfig and ContainerStyle before the header is bound.
 */
package com.ixbezo.washsystem.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.home.viewdata.HomeBarData;
import com.ixbezo.washsystem.entity.newhome.NewManagerHomePickWrapper;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.ui.home.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.home.view.TablizedMultiTextView;
import com.ixbezo.washsystem.ui.home.view.listener.ContainerStyle;
import com.ixbezo.washsystem.ui.home.view.listener.MultiTextConfig;
import com.ixbezo.washsystem.ui.home.view.listener.TablizedMultible;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManagerHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ManagerHomeAdapter(List<MultiItemEntity> data) {
        super(data);
        // The type numbers must match each item's getItemType; here type 3 expects only
        // NewManagerHomePickWrapper items.
        addItemType(1, R.layout.item_barchart);
        addItemType(3, R.layout.item_multicolumn_changeheader);
        addItemType(2, R.layout.item_multicolumn_text);


    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 2:
                // Assumes every type-2 item is a GroupTable; any other class throws
                // ClassCastException.
                GroupTable groupTable = (GroupTable)item;
                TablizedMultiTextView homeTextLayout = helper.getView(R.id.tablizedMultiTextWrapper);
                homeTextLayout.setTag(groupTable);
                homeTextLayout.bindModelWithHomeTableText(groupTable);
                ArrayList<TextView> textViews = homeTextLayout.getTextViews();

                // Listeners are set again on every bind, so recycled cells never keep an old row's
                // handler.
                for (TextView textView : textViews) {
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // The binding is expected to tag each cell with its TapableText; a
                            // cell with no tag or no URL does nothing.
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
                NewManagerHomePickWrapper wrapper = (NewManagerHomePickWrapper)item;
                TablizedMultiTextView headerView = helper.getView(R.id.tablizedMultiTextWrapper);
                headerView.setTag(wrapper);
                // The view reads the header through the adapter from asTablizedMultible, not
                // through the wrapper directly.
                headerView.bindModelWithNewManagerHomePickWrapper(asTablizedMultible(wrapper));
                ArrayList<TextView> headerTextViews = headerView.getTextViews();

                for (TextView textView : headerTextViews) {
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // The header binding is expected to tag each cell with an Integer
                            // index; a null tag fails with NullPointerException when unboxed.
                            int tapIndex = (int)view.getTag();
                            // The wrapper gets the full item list along with the index, and then
                            // the whole list is redrawn instead of just this row.
                            wrapper.setSelectedIndex(tapIndex,getData());
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
                case 1:
                    HomeBarData homeBarData = (HomeBarData) item;
                    MPChartMultilineView chartWrapper = helper.getView(R.id.chartWrapper);
                    // The chart view builds its content from the item's raw JSON string.
                    chartWrapper.postBindGroupChartView(homeBarData.json);
                    break;
        }
    }

    // the wrapper's style objects are the phone view's; this view takes its own
    private static TablizedMultible asTablizedMultible(final NewManagerHomePickWrapper w) {
        // Returns a live view over w: each getter reads through to the wrapper, so a later
        // selection change shows on the next bind. Only the two style getters build new objects,
        // on every call.
        return new TablizedMultible() {
            public int getShowTextCount() { return w.getShowTextCount(); }
            public MultiTextConfig getMultiTextConfig() {
                com.ixbezo.washsystem.ui.home.phone.view.listener.MultiTextConfig c = w.getMultiTextConfig();
                // Copies hGap, column and doNotShowBackgroudWhenNoText field by field into this
                // package's type.
                return MultiTextConfig.maker(c.hGap, c.column, c.doNotShowBackgroudWhenNoText);
            }
            public ContainerStyle getContainerStyle() {
                com.ixbezo.washsystem.ui.home.phone.view.listener.ContainerStyle c = w.getContainerStyle();
                // Copies the four margins and minHeight into this package's ContainerStyle.
                return ContainerStyle.maker(c.marginLeft, c.marginRight, c.marginTop, c.marginBottom, c.minHeight);
            }
            public boolean getSelectedState(int index) { return w.getSelectedState(index); }
            public int getSelectedFillColor(int index) { return w.getSelectedFillColor(index); }
            public int getSelectedTextColor(int index) { return w.getSelectedTextColor(index); }
            public String getShowText(int index) { return w.getShowText(index); }
        };
    }
}
