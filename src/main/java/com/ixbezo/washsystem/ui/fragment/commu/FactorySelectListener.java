package com.ixbezo.washsystem.ui.fragment.commu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.FactoryEntity;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

/**
 * Applies a factory choice from a selectable list in a dialog to the page's factory field.
 */
public final class FactorySelectListener implements ListSelectClickListener.SelectChangeListener<FactoryEntity> {
    public final SendSavePageImpl page;
    public final DialogBuilder dialog;
    public FactorySelectListener(SendSavePageImpl page, DialogBuilder dialog) {
        this.page = page;
        this.dialog = dialog;
    }
    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
        FactoryEntity factoryEntity = (FactoryEntity) item;
        // Only a selection closes the dialog. An item that was just deselected leaves the text and
        // the open dialog as they are.
        if(factoryEntity.isSelected()){
            // The dialog is dismissed only after the text is set, so the chosen factory name is
            // already shown when the list closes.
            page.factorySelectView.setText(factoryEntity.factoryName);
            dialog.dismissDialog();
        }
    }
}
