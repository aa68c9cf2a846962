package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AverageEntity;

import java.util.List;

public final class AverageListClearer implements Refreshable {
    public final AverageListState state;

    public AverageListClearer(AverageListState state) {
        this.state = state;
    }

    @Override
    public void refresh() {
        for (int i = 0; i < state.entities.size(); i++) {
            AverageEntity entity = (AverageEntity) state.entities.get(i);
            AverageStubs listener = state.listener;
            List list = listener.page.selectedEntities;
            list.remove(entity);
        }
        state.listener.page.keywordInput.setText("");
        state.listener.page.adapter.notifyDataSetChanged();
    }
}
