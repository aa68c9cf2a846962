/*
 * Handles a tap on a search result in ReworkSubmitSearchFragment. It takes the row from
 * searchResults by position and writes a summary of client name, client number, craft name,
 * endQuantity and startTime into selectedSummaryView with a filled highlight. It then clears the
 * old details, hides the confirm button and requests the row's details. The request uses a
 * DetailLoadCallback that carries this listener and the chosen model, so the button it later binds
 * acts on the same row the summary shows.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import app.crypto.CipherUtil;
import ui.listener.AdapterItemSelectListener;
import app.util3.DrawableUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel;

import java.util.List;

public final class SearchItemClickListener implements AdapterItemSelectListener.OnItemSelectedListener {

    public final ReworkSubmitSearchFragment fragment;

    public SearchItemClickListener(ReworkSubmitSearchFragment reworksubmitsearchfragment) {
        fragment = reworksubmitsearchfragment;
    }

    @Override
    public final void onItemSelected(int i)
    {
        ReworkSubmitSearchFragment reworksubmitsearchfragment = fragment;

        // Old details are cleared before the lookup, so a bad index still leaves no stale rows
        // shown.
        reworksubmitsearchfragment.detailList.clear();
        reworksubmitsearchfragment.detailAdapter.notifyDataSetChanged();

        // The position indexes searchResults directly; a position outside the list throws
        // IndexOutOfBoundsException.
        ReworkSubmitSearchByClientNoModel reworksubmitsearchbyclientnomodel = reworksubmitsearchfragment.searchResults.get(i);
        // Fields are joined with decoded separators between them; the int endQuantity is appended
        // as decimal text, e.g. 25 becomes "25".
        String s = (new StringBuilder())
                .append(reworksubmitsearchbyclientnomodel.clientName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(reworksubmitsearchbyclientnomodel.clientNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(reworksubmitsearchbyclientnomodel.craftName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(reworksubmitsearchbyclientnomodel.endQuantity)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(reworksubmitsearchbyclientnomodel.startTime)
                .toString();

        reworksubmitsearchfragment.selectedSummaryView.setText(s);
        // The highlight is applied on each selection because resetSearch sets this view's
        // background to null.
        int j = reworksubmitsearchfragment.getResources().getColor(2131100714);
        reworksubmitsearchfragment.selectedSummaryView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(j));
        reworksubmitsearchfragment.selectedSummaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        reworksubmitsearchfragment.selectedSummaryView.setGravity(Gravity.CENTER_VERTICAL);
        reworksubmitsearchfragment.selectedSummaryView.setTextColor(reworksubmitsearchfragment.getResources().getColor(2131099706));

        reworksubmitsearchfragment.detailList.clear();
        reworksubmitsearchfragment.detailAdapter.notifyDataSetChanged();
        // The button stays hidden until DetailLoadCallback finds the new details non-empty, so it
        // cannot act on the previous row while they load.
        reworksubmitsearchfragment.confirmButton.setVisibility(View.GONE);

        //加载所选条目的明细
        reworksubmitsearchfragment.requestList(false, new TypeToken<List<ReworkSubmitSearchByClientNoDetailModel>>(){}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new DetailLoadCallback(this,reworksubmitsearchbyclientnomodel),false,null);
    }
}
