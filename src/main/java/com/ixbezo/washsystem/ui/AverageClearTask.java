/*
 * Removes a given batch of average records from a PieceAVGPage's entity list when refreshed. It
 * then empties the page's filter input and tells the page's adapter to redraw.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AverageEntity;

public final class AverageClearTask implements Refreshable {
    public final PieceAVGPage page;
    public final java.util.List records;
    public AverageClearTask(PieceAVGPage page, java.util.List records) {
        this.page = page;
        this.records = records;
    }

    @Override
    public void refresh() {
        for (int i = 0; i < records.size(); i++) {
            AverageEntity e = (AverageEntity) records.get(i);
            page.entities.remove(e);
        }
        page.filterInput.setText("");
        page.adapter.notifyDataSetChanged();
    }
}
