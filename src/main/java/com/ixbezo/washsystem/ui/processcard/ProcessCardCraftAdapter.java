/*
 * Reuses MakeProcessSubmitAdapter's row binding for craft rows and then sets the craft name's text
 * colour from ThemeValues.
 */
package com.ixbezo.washsystem.ui.processcard;

import android.widget.TextView;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MakeProcessSubmitAdapter;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;

import java.util.ArrayList;

public final class ProcessCardCraftAdapter extends MakeProcessSubmitAdapter {
   public ProcessCardCraftAdapter(ArrayList crafts) {
      super(crafts);
   }

   @Override
   public final void convert(BaseViewHolder holder, CraftInfoEntity craft) {
      // The parent binds the row first, so the theme colour set afterwards replaces any colour it
      // gave the name view.
      super.convert(holder, craft);
      TextView nameView = (TextView) holder.getView(R.id.tvCraftName);
      TextView noView = (TextView) holder.getView(R.id.no);
      TextView selectNameView = (TextView) holder.getView(R.id.selectName);
      TextView weightView = (TextView) holder.getView(R.id.weight);
      nameView.setTextColor(ThemeValues.textColor);
   }
}
