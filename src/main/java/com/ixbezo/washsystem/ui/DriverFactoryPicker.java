/*
 * Supplies the factory choice dialog on DriverSingleInputPage: a three-column grid of the page's
 * factories, a title from resources, and the handling of the final choice. applySelection writes
 * the result back to the page by setting both factoryView and selectedFactory, so the shown name
 * and the stored choice stay in step.
 */
package com.ixbezo.washsystem.ui;

import selection.SelectableItem2;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;
import selectable.SelectableItem;

import java.util.ArrayList;

public final class DriverFactoryPicker extends ChooseDialog.ChooseProvider<FactoryEntity> {
   public final DriverSingleInputPage page;

   public DriverFactoryPicker(DriverSingleInputPage page) {
      this.page = page;
   }

   @Override
   public final void applySelection(ArrayList selectedValues) {
      DriverSingleInputPage page = this.page;
      boolean listEmpty = StringUtils.isListEmpty(selectedValues);
      TextView contactView = page.factoryView;
      // An empty selection clears both the text and the stored factory. Otherwise only the first
      // selected entry is used, even if more are passed.
      if (listEmpty) {
         contactView.setText("");
         page.selectedFactory = null;
      } else {
         FactoryEntity entity = (FactoryEntity)selectedValues.get(0);
         contactView.setText(entity.factoryName);
         page.selectedFactory = entity;
      }

   }

   @Override
   public final BaseSearchableRawObjectListAdapterExt createAdapter() {
      return new DriverFactoryItemAdapter(this.page.factories);
   }

   @Override
   public final RecyclerView.LayoutManager createLayoutManager() {
      // Three factories per row.
      return new GridLayoutManager(this.page, 3);
   }

   @Override
   public final void onConfirm() {
   }

   @Override
   public final void onItemSelected(SelectableItem2 valueRaw) {
        SelectableItem value = (SelectableItem) valueRaw;
   }

   @Override
   public final String getTitle() {
      return this.page.getResources().getString(R.string.factory_choice);
   }
}
