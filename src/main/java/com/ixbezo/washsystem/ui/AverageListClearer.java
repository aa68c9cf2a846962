/*
 * On refresh, removes each entry of a given batch from the piece-average page's list, clears the
 * page's filter text and redraws the page adapter.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AverageEntity;

import java.util.List;

public final class AverageListClearer implements Refreshable {
    public final PieceAVGPage page;
    public final List entities;

    public AverageListClearer(PieceAVGPage page, List entities) {
        this.page = page;
        this.entities = entities;
    }

    @Override
    public void refresh() {
        for (int i = 0; i < entities.size(); i++) {
            AverageEntity entity = (AverageEntity) entities.get(i);
            List list = page.entities;
            // Removes only the first equal element per entry; entries not in the page list are
            // skipped without error.
            list.remove(entity);
        }
        page.filterInput.setText("");
        page.adapter.notifyDataSetChanged();
    }
}
