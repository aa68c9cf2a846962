/*
 * Binds the crafts of one ReworkSet as text rows. The name is fake-bold when selected and coloured
 * by the craft, and a delete button appears only for crafts not yet submitted. Each delete button
 * gets a ReworkSetCraftClickListener that carries this adapter, through which the click reaches
 * the parent ReworkSetAdapter and the owning ReworkSet.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import java.util.List;

public final class ReworkSetCraftAdapter extends BaseWrapTextItemAdapter {

    /**
     * Parent adapter whose craftClick and craftListener the delete listener reads.
     */
    public final ReworkSetAdapter adapter;
    public final ReworkSet reworkSet;

    public ReworkSetCraftAdapter(ReworkSetAdapter adapter, List data, ReworkSet r) {
        super(data);
        this.adapter = adapter;
        this.reworkSet = r;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object data) {
        ReworkSetCraft craft = (ReworkSetCraft) data;
        TextView v = helper.getView(2131363394);
        FrameLayout vDelete = helper.getView(2131362460);
        ImageView vDeleteIcon = helper.getView(2131362583);
        v.getPaint().setFakeBoldText(craft.isSelected());
        v.setText(craft.getString());
        v.setTextColor(craft.getTextColor());

        boolean notSubmitted = craft.notSubmited();

        // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
        // whether or not a craft was submitted.
        if (notSubmitted) {
            vDelete.setVisibility(View.VISIBLE);
            vDeleteIcon.setImageResource(2131231502);
        } else {
            vDelete.setVisibility(View.INVISIBLE);
        }

        // notSubmitted is captured here at bind time and not re-read from the craft when clicked.
        vDelete.setOnClickListener(new ReworkSetCraftClickListener(this, notSubmitted, craft));
    }

}
