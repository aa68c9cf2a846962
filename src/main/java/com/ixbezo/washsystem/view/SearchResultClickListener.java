package com.ixbezo.washsystem.view;

import android.view.View;
import android.view.ViewParent;

public final class SearchResultClickListener implements View.OnClickListener {
    public final WorkbenchSearchView.SearchResultAdapter adapter;
    public final WorkbenchSearchView.SearchItem item;

    public SearchResultClickListener(WorkbenchSearchView.SearchResultAdapter adapter, WorkbenchSearchView.SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = v.getParent();
        while (parent != null && !(parent instanceof WorkbenchSearchView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((WorkbenchSearchView) parent).hideSearch();
        }
    }
}
