/*
 * Row click handler for the factory list that reads the FactoryModel at the clicked position from
 * the page's requestCallback items.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.BaseClickListener;

import com.ixbezo.washsystem.entity.FactoryModel;

public final class FactoryItemClickListener extends BaseClickListener {
    public final FactoryPage page;

    public FactoryItemClickListener(FactoryPage page) {
        this.page = page;
    }

    /**
     * The position indexes requestCallback.items directly, so an out-of-range position, or an
     * element that is not a FactoryModel, throws here.
     */
    @Override
    public final void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // looks up the clicked factory; nothing else is done with it
        FactoryModel source = (FactoryModel) this.page.requestCallback.items.get(position);
    }
}
