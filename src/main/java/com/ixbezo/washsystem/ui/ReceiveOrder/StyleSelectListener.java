/*
 * Selection listener for a style list shown in a DialogBuilder popup. When the chosen GetStyleItem
 * ends up selected, it stores the parent style as the DriverInputItem's category and the chosen
 * item as its sub-category. It then shows the combined text in the TextView and closes the popup.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class StyleSelectListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
   public final DriverInputItem driverInput;
   public final GetStyleItem styleItem;
   public final TextView styleText;
   public final DialogBuilder popup;

   public StyleSelectListener(DriverInputItem driverInput, GetStyleItem styleItem, TextView styleText, DialogBuilder popup) {
      this.driverInput = driverInput;
      this.styleItem = styleItem;
      this.styleText = styleText;
      this.popup = popup;
   }

   @Override
   public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectedItem) {
      // adapter is unused
      final GetStyleItem it = (GetStyleItem) selectedItem;
      // A deselection leaves the input, the text and the popup unchanged.
      if (it.isSelected()) {
         DriverInputItem input = this.driverInput;
         input.setCate(this.styleItem);
         input.setCateSub(it);
         // The text is set after both category and sub-category are stored, so it reflects the new
         // pair.
         this.styleText.setText(input.getCatString());
         this.popup.dismissDialog();
      }
   }
}
