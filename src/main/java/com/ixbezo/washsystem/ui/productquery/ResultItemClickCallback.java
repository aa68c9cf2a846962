/*
 * Item-select callback for the result tag list. It receives the chosen index and item and treats
 * the item as an IdTagEntity.
 */
package com.ixbezo.washsystem.ui.productquery;

import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import ui.listener.SingleSelectClickListener;

public final class ResultItemClickCallback implements SingleSelectClickListener.ItemSelectListener<IdTagEntity> {
    @Override
    public final void onItemSelected(int index, selection.SelectableItem2 item) {
        IdTagEntity selectedEntity = (IdTagEntity) item;
    }
}
