package com.ixbezo.washsystem.view;

import android.view.View;

public final class ScrimClickListener implements View.OnClickListener {
    public final WorkbenchSearchView searchView;

    public ScrimClickListener(WorkbenchSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        searchView.hideSearch();
    }
}
