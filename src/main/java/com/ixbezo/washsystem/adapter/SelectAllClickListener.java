/*
 * Select-all handler: it sets every entity to the opposite of the adapter's isAllSelected(), then
 * syncs the select-all box and rebinds the list.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.DelPeiceEntity;
import com.ixbezo.washsystem.ui.DelPieceTextAdapter;

public final class SelectAllClickListener implements View.OnClickListener {
    public final DelPieceTextAdapter adapter;

    public SelectAllClickListener(DelPieceTextAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        DelPieceTextAdapter adapter = this.adapter;
        // An empty list is left untouched.
        if (StringUtils.isListEmpty(adapter.getData())) {
            return;
        }
        // Example: if isAllSelected() returns false, every item becomes selected; if it returns
        // true, every item is deselected.
        boolean targetState = !adapter.isAllSelected();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((DelPeiceEntity) adapter.getData().get(i)).setSelected(targetState);
        }
        // Re-read after the loop. notifyDataSetChanged then rebinds each row so its own box
        // matches its entity.
        adapter.checkBox.setChecked(adapter.isAllSelected());
        adapter.notifyDataSetChanged();
    }
}
