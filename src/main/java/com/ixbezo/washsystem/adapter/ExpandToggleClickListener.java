/*
 * Expands or collapses a row of a HomeSubMultiItemAdapter when its view is clicked. The click
 * looks up the item's index in the adapter's data list and then calls collapse or expand on that
 * index, depending on the item's current expanded flag. Items that are not AbstractExpandableItem
 * instances leave the click with no effect.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.List;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final HomeSubMultiItemAdapter adapter;
    public final Tablizable item;

    public ExpandToggleClickListener(HomeSubMultiItemAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Tablizable target=this.item;
        if(target instanceof AbstractExpandableItem){
            AbstractExpandableItem expandable =(AbstractExpandableItem)target;
            HomeSubMultiItemAdapter owner = this.adapter;
            List data = HomeSubMultiItemAdapter.dataOf(owner);
            // Looked up on every click rather than stored at bind time, so the index reflects rows
            // added or removed by earlier expands; the match uses equals on the adapter's own
            // list.
            int position = data.indexOf(target);

            if(expandable.isExpanded()){
                this.adapter.collapse(position);
            }else{
                this.adapter.expand(position);
            }
        }
    }
}
