/*
 * Binds IdTagEntity rows for the base list adapter and writes only the first text view: the
 * description, centred at 16sp, coloured by the row's selection flag. A tap opens
 * ShowTagDialogListener, which reaches the page through this adapter's page field.
 */
package com.ixbezo.washsystem.ui.raw;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public final class FactoryTagListAdapter extends BaseRawObjectListAdapterOld<IdTagEntity> {
   public final FactoryManagePage page;

   public FactoryTagListAdapter(FactoryManagePage page, ArrayList list) {
      super(list);
      this.page = page;
   }

   @Override
   public final boolean isSelectable() {
      return true;
   }

   @Override
   public final boolean isExpandable() {
      return true;
   }

   @Override
   public final void convertItem(com.ixbezo.washsystem.entity.sample.IdTagEntity data, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
      textView.setText(data.desc);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      textView.setGravity(Gravity.CENTER);
      // The colour is picked on each bind, so a change in selection shows only after the row is
      // bound again.
      textView.setTextColor(this.page.getResources().getColor(data.isSelected() ? 2131100691 : 2131099706));
      textView.setOnClickListener(new ShowTagDialogListener(this, data));
   }
}
