/*
 * Empties the search input of the given WorkbenchSearchView when the clear button this listener is
 * attached to is tapped.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

public final class ClearButtonClickListener implements View.OnClickListener {
    public final WorkbenchSearchView searchView;

    public ClearButtonClickListener(WorkbenchSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        searchView.searchInput.setText("");
    }
}
