/*
 * Click handler that passes its stored class adapter to the host page's showAddClassDialog; the
 * clicked view is ignored, and the host must be a DefectiveInputPage for the cast to succeed.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

public final class ClassSelectListener implements View.OnClickListener {
    public final DefectiveInputDialog dialog;
    public final DefectiveClassAdapter classItem;

    public ClassSelectListener(DefectiveInputDialog dialog, DefectiveClassAdapter classItem) {
        this.dialog = dialog;
        this.classItem = classItem;
    }

    @Override
    public final void onClick(View v) {
        ((DefectiveInputPage)dialog.host).showAddClassDialog(classItem);
    }
}
