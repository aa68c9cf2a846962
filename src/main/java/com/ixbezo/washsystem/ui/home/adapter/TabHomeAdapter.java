/*
 * Binds the tabbed home list, whose rows are a chart (type 0), a table of tappable text (type 2),
 * a description line (type 3) and a header (type 4). The header is backed by NewHomePickWrapper
 * and shows up to three tabs plus a quantity/amount radio pair. A tap on a tab or a radio passes
 * the new state and the whole data list to the wrapper, then redraws the list with
 * notifyDataSetChanged. A tap on a table cell posts EventMultiItemClick to the default EventBus
 * when the cell's TapableText has a URL.
 */
package com.ixbezo.washsystem.ui.home.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.HomeBarData;
import com.ixbezo.washsystem.entity.InputItemListDesc;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.newhome.NewHomePick;
import com.ixbezo.washsystem.entity.newhome.NewHomePickWrapper;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.ui.home.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.home.view.TablizedMultiTextView;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final Handler handler;

    public TabHomeAdapter(List<MultiItemEntity> data , Handler handler) {
        super(data);
        // Charts use type 0 here, and the HomeBarData imported here comes from
        // com.ixbezo.washsystem.entity, not from the viewdata package.
        addItemType(0, R.layout.item_barchart);
        addItemType(2, R.layout.item_multicolumn_text);
        addItemType(3, R.layout.item_input_listdesc);
        addItemType(4, R.layout.item_home_complex_header);
        this.handler = handler;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 2:
                // Assumes every type-2 item is a GroupTable, or the cast throws
                // ClassCastException.
                GroupTable groupTable = (GroupTable)item;
                TablizedMultiTextView homeTextLayout = helper.getView(R.id.tablizedMultiTextWrapper);
                homeTextLayout.setTag(groupTable);
                homeTextLayout.bindModelWithHomeTableText(groupTable);
                ArrayList<TextView> textViews = homeTextLayout.getTextViews();

                // Listeners are replaced on every bind so that recycled cells post the current
                // row's tags.
                for (TextView textView : textViews) {
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Reads the TapableText the binding stored as the tag; a cell with no
                            // tag or no URL ignores the tap.
                            TapableText tapableText = (TapableText)view.getTag();
                            if(tapableText !=null && tapableText.getUrl() !=null) {
                                EventBus.getDefault().post(EventMultiItemClick.maker(tapableText));
                            }
                            //点击事件发送
                        }
                    });
                }
                break;
            case 0:
                HomeBarData homeBarData = (HomeBarData) item;
                MPChartMultilineView chartWrapper = helper.getView(R.id.chartWrapper);
                chartWrapper.postBindGroupChartView(homeBarData.json);
                break;
            case 3:
                // Type-3 items must be InputItemListDesc; type-4 items must be NewHomePickWrapper.
                bindListDesc(helper,(InputItemListDesc) item);
                break;
            case 4:
                NewHomePickWrapper pickWrapper = (NewHomePickWrapper)item;
                bindHomePickSend(helper,pickWrapper);
        }
    }
    /**
     * Draws the header from the wrapper's state on every bind: tab visibility and colour, radio
     * checks, and option visibility. The listeners only change the wrapper and redraw; they never
     * touch the views directly.
     */
    private void bindHomePickSend(BaseViewHolder helper, NewHomePickWrapper item){
        TextView tvPro = helper.getView(R.id.tvPro);
        TextView tvDelivery = helper.getView(R.id.tvDelivery);
        TextView tvPick = helper.getView(R.id.tvPick);

        RadioGroup llOption = helper.getView(R.id.llOption);
        RadioButton ucbQuantity = helper.getView(R.id.ucbQuantity);
        RadioButton ucbJine = helper.getView(R.id.ucbJine);


        // With focusableInTouchMode off, a first tap goes straight to a click instead of only
        // moving focus.
        ucbQuantity.setFocusable(false);
        ucbJine.setFocusable(false);
        ucbQuantity.setFocusableInTouchMode(false);
        ucbJine.setFocusableInTouchMode(false);


        // true means amounts are shown, and the two checks are always opposite; for example, true
        // checks ucbJine and unchecks ucbQuantity.
        boolean isSelected = item.getShowAmtState();

        ucbQuantity.setChecked(!isSelected);
        ucbJine.setChecked(isSelected);
        // Click listeners, unlike check-change listeners, are not fired by the setChecked calls
        // above, so a bind cannot change the wrapper.
        ucbQuantity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The wrapper receives the full list, and the whole adapter is then redrawn from
                // the new state.
                item.setShowAmt(false,getData());
                notifyDataSetChanged();
            }
        });
        ucbJine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                item.setShowAmt(true,getData());
                notifyDataSetChanged();
            }
        });
        NewHomePick newHomePickPick = item.pick;
        NewHomePick newHomePickDelivery = item.delivery;


        // A tab is hidden when its source is missing: an empty prolist, or a null pick or
        // delivery.
        tvPro.setVisibility(DataUtil.isArrayEmpty(item.prolist)?View.GONE:View.VISIBLE);
        tvPick.setVisibility(newHomePickPick ==null?View.GONE:View.VISIBLE);
        tvDelivery.setVisibility(newHomePickDelivery ==null?View.GONE:View.VISIBLE);
        // The selected tab is drawn in se_juse and the others in se_hei.
        tvPro.setTextColor(item.prolistSelected()? AppColors.se_juse:AppColors.se_hei);
        tvPick.setTextColor(item.pickSelected()? AppColors.se_juse:AppColors.se_hei);
        tvDelivery.setTextColor(item.deliverySelected()? AppColors.se_juse:AppColors.se_hei);
        //如果是生产单则不需要选项
        llOption.setVisibility(item.prolistSelected() ? View.GONE:View.VISIBLE);

        // These tags are the indices passed to setSelectedIndex: pro is 0, delivery is 1 and pick
        // is 2. For example, tapping tvPick calls setSelectedIndex(2, data).
        tvPro.setTag(0);
        tvPick.setTag(2);
        tvDelivery.setTag(1);


        List<TextView> arr = Arrays.asList(tvPro, tvPick, tvDelivery);
        for (TextView tv : arr) {
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Unboxes the Integer tag set above, so only these three views can send an
                    // index.
                    int tapIndex = (int)view.getTag();
                    item.setSelectedIndex(tapIndex,getData());
                    notifyDataSetChanged();
                }
            });
        }
    }
    private void bindListDesc(BaseViewHolder helper, InputItemListDesc item){
        // Puts item.span into tvDesc and gives the whole row the super light gray background on
        // every bind.
        helper.setText(R.id.tvDesc,item.span);
        ((LinearLayout)helper.getView(R.id.layout_full)).setBackgroundColor(AppColors.super_light_gray);

    }
}
