/*
 * Table adapter for daily receive and send counts. Each DayViewItem row shows its index and four
 * counts with zeros left blank, and every count cell gets its own click listener bound to that
 * row. convert delegates to the base adapter's binding, then enforces a 40 dp minimum height on
 * one view of the row.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.ui.DayView.DayViewFragment;

import java.util.List;

import app.util3.DeviceInfo2;

public class DayViewListAdapter extends BaseRawObjectListAdapter {
    /**
     * Set by the fragment. DayViewItemClickListener2 reads it through the adapter at click time
     * and skips the click when it is null.
     */
    public DayViewFragment.GridClickListener listener;

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void resetTextColors(TextView index_, TextView rece, TextView send, TextView receiveSecond, TextView sendSecond) {
        setWeights(new View[]{
                index_,
                rece,
                send,
                receiveSecond,
                sendSecond
        }, new int[]{});
    }

    @Override
    public final void convertItem(Object item, TextView index_, TextView rece, TextView send, TextView receiveSecond, TextView sendSecond, TextView spare) {

        DayViewItem d = (DayViewItem) item;

        // The index, receive and send cells use 17 sp text; the second receive and send cells keep
        // their default size.
        index_.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rece.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        index_.setText(d.ItemIndex);
        // A zero count shows an empty cell; for example, a rece of 0 shows "" and a rece of 12
        // shows "12".
        rece.setText(d.rece == 0 ? "" : String.valueOf(d.rece));
        send.setText(d.send == 0 ? "" : String.valueOf(d.send));
        receiveSecond.setText(d.r2 == 0 ? "" : String.valueOf(d.r2));
        sendSecond.setText(d.s2 == 0 ? "" : String.valueOf(d.s2));
        spare.setVisibility(View.GONE);

        setWeights(new View[]{
                index_,
                rece,
                send,
                receiveSecond,
                sendSecond
        }, new int[]{});
        // Each count cell gets a new listener for this row on every bind, so a recycled view
        // reports the item it currently shows.
        rece.setOnClickListener(new DayViewItemClickListener(this, d));
        send.setOnClickListener(new DayViewClickListener(this, d));
        receiveSecond.setOnClickListener(new DayViewItemClickListener2(this,d ));
        sendSecond.setOnClickListener(new DayViewClickListener2(this, d));


    }

    @Override
    public final int[] getColumnIds() {
        return new int[]{
                2131952156,
                R.string.dayview_receive,
                R.string.dayview_send,
                R.string.dayview_receiveSecond,
                R.string.dayview_sendSecond
        };
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // The cast means every item in this adapter must be a DayViewItem.
        super.convert(helper, (DayViewItem)item);

        // DeviceInfo2.dpToPx converts 40 dp to pixels, so the minimum height scales with screen
        // density.
        helper.getView(2131362805).setMinimumHeight(DeviceInfo2.dpToPx(40.0F));

    }

    public DayViewListAdapter() {
        super();
    }

    public DayViewListAdapter(List list, Context context, ViewGroup group) {
        // Passes the list, context and parent group unchanged to the base adapter.
        super(list, context, group);
    }
}
