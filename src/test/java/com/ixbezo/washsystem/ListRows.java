package com.ixbezo.washsystem;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Shows an adapter's rows the way a list does, for tests. */
public final class ListRows {

    private ListRows() {
    }

    /** A vertical list in a started activity, holding the adapter but not yet on screen. */
    public static RecyclerView listOf(RecyclerView.Adapter<?> adapter) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return list;
    }

    /** Creates the row for position under parent and binds it. */
    public static <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, ViewGroup parent, int position) {
        VH row = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row;
    }
}
