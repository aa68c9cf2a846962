package com.ixbezo.washsystem.entity;

import selection.SelectableRow;

/**
 * A submitted piece record that may be deleted: it is chosen by its check box and sent back by
 * its pieceGuid.
 */
public class DelPeiceEntity extends BaseEntity implements SelectableRow {
    public String pieceGuid;
    public String taskNo;
    public String clientName;
    public String craftName;
    public String employeeName;
    public String quantity;
    public String startTime;

    private boolean isSelected = false;

    @Override
    public String getString() {
        return taskNo + " " + clientName + " " + craftName + " " + employeeName + " " + quantity + " " + startTime;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
