/*
 * Supplies the factory choice dialog for TaskEditSingleInputPage: a three-column grid built from
 * the page's factoryList, a title from resources, and a selection handler. The page form's
 * pickFactory resolves and stores the choice; this class only writes the result into factoryText.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;
import selectable.SelectableItem;

import java.util.ArrayList;

public final class TaskEditFactoryPicker extends ChooseDialog.ChooseProvider<FactoryEntity> {
   public final TaskEditSingleInputPage page;

   public TaskEditFactoryPicker(TaskEditSingleInputPage page) {
      this.page = page;
   }

   @Override
   public final void applySelection(ArrayList selectedValues) {
      FactoryEntity factory = this.page.form.pickFactory(selectedValues);
      TextView factoryView = this.page.factoryText;
      String text;
      // The text falls back to empty when pickFactory returns null or the factory has no name, so
      // an earlier name never stays on screen.
      if (factory != null) {
         String factoryName = factory.factoryName;
         if (factoryName != null) {
            text = factoryName;
            factoryView.setText(text);
            return;
         }
      }

      text = "";
      factoryView.setText(text);
   }

   @Override
   public final BaseSearchableRawObjectListAdapterExt createAdapter() {
      return new TaskEditFactoryItemAdapter(this.page.factoryList);
   }

   @Override
   public final RecyclerView.LayoutManager createLayoutManager() {
      return new GridLayoutManager(this.page, 3);
   }

   /**
    * Confirm and item taps need no handling here; only applySelection acts on the choice.
    */
   @Override
   public final void onConfirm() {
   }

   @Override
   public final void onItemSelected(selection.SelectableItem2 value) {
   }

   @Override
   public final String getTitle() {
      return this.page.getResources().getString(R.string.factory_choice);
   }
}
