// Stand-in for the unserved library com.open.androidtvwidget: a presenter over a list of items, laid out in a horizontal row.
package com.open.androidtvwidget.leanback.mode;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DefualtListPresenter extends OpenPresenter {
    protected final List<Object> items = new ArrayList<>();

    public RecyclerView.LayoutManager getLayoutManger(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
