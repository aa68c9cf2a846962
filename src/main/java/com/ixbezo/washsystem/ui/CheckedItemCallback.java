package com.ixbezo.washsystem.ui;

public final class CheckedItemCallback {
    public final PieceAVGPage page;

    public CheckedItemCallback(final PieceAVGPage page) {
        this.page = page;
    }

    /** Clears every row's check mark (the page's select-all state too); called when the search text changes. */
    public void uncheckAll() {
        page.allChecked = false;
        if (page.entities == null) return;
        for (com.ixbezo.washsystem.entity.AverageEntity entity : page.entities) {
            entity.setChecked(false);
        }
    }
}
