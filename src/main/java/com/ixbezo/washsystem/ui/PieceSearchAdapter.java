/*
 * Table adapter for piece-search results. Each row shows the first four columns of a Tablizable
 * entry, hides the remaining two cells, and hands a tap to SearchDetailClickListener with this
 * adapter and the entry. Entries that are a Complete2Entity and report isNew are drawn in bold
 * with a different ThemeValues color; all other entries use the normal style.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.Complete2Entity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.util3.ThemeValues;

public final class PieceSearchAdapter extends BaseRawObjectListAdapter<Tablizable> {
    public final PieceSearchPage page;

    public PieceSearchAdapter(final PieceSearchPage page, Activity activity) {
        super(R.layout.wash_processdetail_table_row_piecesearch, null, activity, null);
        this.page = page;
    }

    @Override
    public final void bindDescription(Tablizable entity, TextView textView1, View view) {
        view.setOnClickListener(new SearchDetailClickListener(this, entity));
    }

    @Override
    public final void convertItem(Tablizable entity, TextView textView0, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        textView0.setText(entity.getColumn1());
        textView1.setText(entity.getColumn2());
        textView2.setText(entity.getColumn3());
        textView3.setText(entity.getColumn4());
        // Only a Complete2Entity carries the isNew flag, so any other Tablizable keeps inManager
        // false.
        boolean b = entity instanceof Complete2Entity;
        boolean inManager = false;
        if (b) {
            Complete2Entity mine = (Complete2Entity) entity;
            inManager = mine.isNew();
        }
        // Both the color and the bold flag are set on every bind, not only for highlighted
        // entries, so a view that last showed a new entry is reset for a plain one.
        int color = inManager ? ThemeValues.paddingMedium : ThemeValues.smallTextSize;
        TextView[] textViews = {textView0, textView1, textView2, textView3};
        for (TextView v : textViews) {
            v.setTextColor(color);
            v.getPaint().setFakeBoldText(inManager);
        }
        // Only four columns are filled, and the fifth and sixth cells are always hidden.
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
    }

    @Override
    public final int getTextSize() {
        return 15;
    }

    public final boolean isItemClickable() {
        return true;
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    public final boolean isStriped() {
        return true;
    }

    public final int[] getColumnWidths() {
        return new int[]{};
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
