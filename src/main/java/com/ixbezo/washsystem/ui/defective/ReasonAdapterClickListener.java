/*
 * Click handler that asks the page to open its add-class dialog for the reason adapter it was
 * built with; the clicked view is not used.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

public final class ReasonAdapterClickListener implements View.OnClickListener {

    public final DefectiveInputPage page;
    public final DefectiveReasonAdapter classItem;

    public ReasonAdapterClickListener(DefectiveInputPage page, DefectiveReasonAdapter classItem) {
        this.page = page;
        this.classItem = classItem;
    }

    @Override
    public final void onClick(View v) {
        page.showAddClassDialog(classItem);
    }
}
