/*
 * Keeps the import-history-pictures flag of one ReDan entry in step with a checkbox row: checked
 * stores 1, unchecked stores 0, and clearing the row also stores 0.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class HistoryPicsListener implements BrickLinearLayout.ValueListener {
    public final ReDanEntity entity;

    public HistoryPicsListener(ReDanEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onChanged(Object value) {
        boolean isChecked = (Boolean) value;

        entity.isImportHistoryPics = isChecked ? 1 : 0;
    }

    @Override
    public final void onCleared() {
        entity.isImportHistoryPics = 0;
    }
}
