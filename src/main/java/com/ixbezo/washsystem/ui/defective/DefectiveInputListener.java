package com.ixbezo.washsystem.ui.defective;

import com.ixbezo.washsystem.ui.DefectiveInputByDanAdapter;

/**
 * Links a DefectiveInputByDanAdapter's rows to the dialog that owns it: the reason and manager
 * pickers of a row read the dialog's lists through owner and refresh the rows through dialog.
 */
public final class DefectiveInputListener {
    public final DefectiveInputDialog owner;
    public final DefectiveInputByDanAdapter dialog;

    public DefectiveInputListener(DefectiveInputDialog owner, DefectiveInputByDanAdapter dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
