/*
 * Toggles the tapped tag against the owner page's factoryList, clears the selection of every entry
 * not equal to it, and then redraws the owner's adapter.
 */
package com.ixbezo.washsystem.ui.raw;

import android.view.View;

import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import model.BaseSelectableItem;

public final class TagSelectClickListener implements View.OnClickListener {
   public final FactorySelectPage owner;
   public final IdTagEntity tag;

   public TagSelectClickListener(FactorySelectPage owner, IdTagEntity tag) {
      this.owner = owner;
      this.tag = tag;
   }

   @Override
   public final void onClick(View view) {
      int i = 0;

      for(; i < this.owner.factoryList.size(); ++i) {
         IdTagEntity idTag = this.owner.factoryList.get(i);
         BaseSelectableItem clicked = this.tag;
         // The toggle acts on the tapped tag itself, once for each list entry equal to it. With
         // one match, a selected tag becomes unselected and an unselected one becomes selected.
         if (idTag.equals(clicked)) {
            clicked.setSelected(!clicked.isSelected());
         } else {
            idTag.setSelected(false);
         }
      }

      // The whole list is redrawn because any row's flag may have changed.
      this.owner.adapter.notifyDataSetChanged();
   }
}
