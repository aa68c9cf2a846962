package com.ixbezo.washsystem.view;

import android.view.KeyEvent;
import android.view.View;

public final class SearchKeyListener implements View.OnKeyListener {
    public final WorkbenchSearchView searchView;

    public SearchKeyListener(WorkbenchSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            searchView.filter(searchView.searchInput.getText().toString());
        }
        return true;
    }
}
