/*
 * Keeps a tag list to one selection and shows the chosen tag's sub items in a second list. On a
 * click, it finds the currently selected tag. If the tapped tag is a different one, it deselects
 * the old tag, selects the new one, refills the shared subItems list with the new tag's items and
 * refreshes both adapters.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.SuperTagEntity;

import java.util.ArrayList;

public final class TagItemClickListener extends OnItemClickListener {
   public final ArrayList tags;
   public final ArrayList subItems;
   public final SuperTagAdapter tagAdapter;
   public final ItemTextAdapter itemAdapter;

   public TagItemClickListener(ArrayList tags, ArrayList subItems, SuperTagAdapter tagAdapter, ItemTextAdapter itemAdapter) {
      this.tags = tags;
      this.subItems = subItems;
      this.tagAdapter = tagAdapter;
      this.itemAdapter = itemAdapter;
   }

   @Override
   public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      // index of the currently selected tag, -1 if none
      int selectedIndex = 0;
      ArrayList tags;

      // The scan stops at the first selected tag it finds.
      while(true) {
         tags = this.tags;
         if (selectedIndex >= tags.size()) {
            selectedIndex = -1;
            break;
         }

         if (((SuperTagEntity)tags.get(selectedIndex)).isSelected()) {
            break;
         }

         ++selectedIndex;
      }

      // Tapping the tag that is already selected does nothing. For example, with tag 2 selected, a
      // tap on position 2 neither clears nor reloads the sub items.
      if (position != selectedIndex) {
         if (selectedIndex != -1) {
            ((SuperTagEntity)tags.get(selectedIndex)).setSelected(false);
         }

         SuperTagEntity selectedTag = (SuperTagEntity)tags.get(position);
         selectedTag.setSelected(true);
         ArrayList selectedSubItems = selectedTag.getList();
         ArrayList subItems = this.subItems;
         // The same list object is kept and only its contents are replaced.
         subItems.clear();
         subItems.addAll(selectedSubItems);
         this.tagAdapter.notifyDataSetChanged();
         this.itemAdapter.notifyDataSetChanged();
      }

   }
}
