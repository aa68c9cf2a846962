/*
 * Configures a ChooseDialog to show the page's factories in a three-column grid under a page
 * title. On apply, the first selected factory becomes the page's factory and its name is shown in
 * dateView, while an empty result clears both. Item selection and confirm need no extra handling
 * here.
 */
package com.ixbezo.washsystem.ui.driverinput;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.entity.FactoryEntity;

import java.util.ArrayList;

/**
 * 工厂选择器配置
 */
public final class FactoryPickerConfig extends ChooseDialog.ChooseProvider<FactoryEntity> {
    public final DriverInputNewTempPage page;

    public FactoryPickerConfig(DriverInputNewTempPage page) {
        this.page = page;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page, 3);
    }

    @Override
    public com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt createAdapter() {
        return new FactoryAdapter(page.factories);
    }

    @Override
    public String getTitle() {
        return page.getString(2131951960);
    }

    @Override
    public void applySelection(ArrayList selected) {
        if (StringUtils.isListEmpty(selected)) {
            page.dateView.setText("");
            page.factory = null;
        } else {
            // If several factories are selected, only the first is used.
            FactoryEntity factory = (FactoryEntity) selected.get(0);
            page.dateView.setText(factory.factoryName);
            page.factory = factory;
        }
    }

    @Override
    public void onItemSelected(SelectableItem2 item) {
        // No-op
    }

    @Override
    public void onConfirm() {
        // No-op
    }
}
