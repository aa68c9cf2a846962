/*
 * Keeps an EmpJijianItem's quantity in step with an input row. A changed value is cast to Integer
 * and stored, and clearing the input sets the quantity back to 0.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.EmpJijianItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class QuantityChangeListener implements BrickLinearLayout.ValueListener {
   public final EmpJijianItem item;

   public QuantityChangeListener(EmpJijianItem item) {
      this.item = item;
   }

   @Override
   public final void onChanged(Object value) {
      this.item.quantity = (Integer)value;
   }

   @Override
   public final void onCleared() {
      this.item.quantity = 0;
   }
}
