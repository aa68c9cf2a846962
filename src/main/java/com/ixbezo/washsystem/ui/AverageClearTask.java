package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AverageEntity;

public final class AverageClearTask implements Refreshable {
    public final PieceAVGPageState pageState;
    public AverageClearTask(PieceAVGPageState pageState) {
        this.pageState = pageState;
    }

    @Override
    public void refresh() {
        for (int i = 0; i < pageState.records.size(); i++) {
            AverageEntity e = (AverageEntity) pageState.records.get(i);
            pageState.outer.page.entities.remove(e);
        }
        pageState.outer.page.inputView.setText("");
        pageState.outer.page.adapter.notifyDataSetChanged();
    }
}
