/*
 * Three-column table adapter for repair-query rows, built on BaseRawObjectListAdapter. For each
 * Tablizable row, the first three TextViews are filled from getColumn1 to getColumn3 and the
 * remaining three are hidden. The table reports itself as complete, not expandable and not
 * selectable. getColumnTitles builds three header titles from string resources and byte-array
 * pieces.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.error.ViewHelper;
import text.TextAppender;
import header.HeaderInflater;

import java.util.List;

public class MyRepairQueryAdapter extends BaseRawObjectListAdapter<Tablizable> {

    public MyRepairQueryAdapter(List<Tablizable> countList, Context context, ViewGroup parent) {
        super(countList,context,parent);
    }

    public MyRepairQueryAdapter() {
        super();
    }



    @Override
    public final void convertItem(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        // The SP unit scales with the user's font-size setting, so 17 sp grows on devices with
        // larger text.
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        tv1.setText(item.getColumn1());
        tv2.setText(item.getColumn2());
        tv3.setText(item.getColumn3());

        // GONE, unlike INVISIBLE, removes these cells from layout, so the three visible columns
        // share the row's whole width.
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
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
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final String[] getColumnTitles() {
        // Every title gets its own StringBuilder, so pieces of one title never leak into the next.
        // Each title is a header string, then a resource string with a byte piece, then a final
        // resource string joined by TextAppender.appendText.
        String[] titles = new String[3];
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendHeader(R.string.yhao_center_big, builder);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder, R.string.billZ);
        titles[0] = TextAppender.appendText(new byte[]{112}, builder, R.string.xiugai_zhongxin_big);
        StringBuilder builder1 = new StringBuilder();
        HeaderInflater.appendHeader(R.string.quyuanyongT, builder1);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder1, R.string.shuliangzZ);
        titles[1] = TextAppender.appendText(new byte[]{112}, builder1, R.string.quyuanyongZ);
        StringBuilder builder2 = new StringBuilder();
        HeaderInflater.appendHeader(R.string.yuanyintT, builder2);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder2, R.string.shoujian_state);
        titles[2] = TextAppender.appendText(new byte[]{112}, builder2, R.string.shoujian_chuli);
        return titles;
    }
}
