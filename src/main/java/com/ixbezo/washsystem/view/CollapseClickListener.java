/*
 * Collapses the attached WorkbenchSearchView's search panel whenever the bound view is tapped,
 * whichever view fired the click.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {
    public final WorkbenchSearchView searchView;

    public CollapseClickListener(WorkbenchSearchView searchView) {
        this.searchView = searchView;
    }
    @Override
    public void onClick(View v) {
        searchView.hideSearch();
    }
}
