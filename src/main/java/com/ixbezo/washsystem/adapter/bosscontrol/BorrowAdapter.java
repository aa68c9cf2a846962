/*
 * Shows borrowing records in three columns (time, employee name and amount) through the raw-object
 * list base adapter, which takes its column headers from getColumnIds. Rows always report as
 * complete, and each bind keeps the head view at least 40 dp tall.
 */
package com.ixbezo.washsystem.adapter.bosscontrol;

import app.util3.DeviceInfo2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;

import java.util.List;

//借款
public class BorrowAdapter extends BaseRawObjectListAdapter {

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // Casting before the call makes a wrong item type fail here with ClassCastException before
        // the base class binds it.
        super.convert(holder, (BorrowItem) item);
        holder.getView(R.id.head).setMinimumHeight(DeviceInfo2.dpToPx(40.0F));
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final int[] getColumnIds() {
        // Three header ids match the three cells that convertItem fills; tv6 to tv8 are hidden.
        return new int[]{2131952156, 2131952648, 2131952419};
    }

    @Override
    public final void convertItem(Object item, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8) {
        BorrowItem item1 = (BorrowItem) item;
        tv3.setText(item1.addTime);
        tv4.setText(item1.employeeName);
        // The concatenation turns the amount into a String whatever its type, so the CharSequence
        // overload of setText is used.
        tv5.setText(""+item1.borrowAmount);
        // The unused cells are hidden on every bind so recycled rows never show leftover columns.
        tv6.setVisibility(View.GONE);
        tv7.setVisibility(View.GONE);
        tv8.setVisibility(View.GONE);
    }

    public BorrowAdapter() {
        // Not meant to be used; always fails.
        throw null;
    }

    public BorrowAdapter(List list, Context context, ViewGroup group) {
        super(list, context, group);
    }

}
