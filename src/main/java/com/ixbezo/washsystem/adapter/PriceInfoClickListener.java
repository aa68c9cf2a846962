/*
 * Click handler that opens a dialog for editing one price item of OrderPriceInfoListAdapter. It
 * builds a screen-wide BrickLinearLayout with a header, a divider, a number input prefilled with
 * tempPrice, and a two-button row. It then shows that layout as a centered dialog 400 dp wide.
 * Typing goes to a PriceChangeListener. The buttons go to a PriceClickListener that also holds the
 * price from before the edit, and the right button is then given a DismissClickListener5. When the
 * adapter has no priceSubmitListener nothing happens; that listener's activity is the context for
 * every view and the dialog.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.PriceInfoItem;
import com.ixbezo.washsystem.ui.DismissClickListener5;
import com.ixbezo.washsystem.ui.PriceChangeListener;
import com.ixbezo.washsystem.ui.PriceClickListener;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public class PriceInfoClickListener
  implements View.OnClickListener
{
  public final PriceInfoItem entity;
  public final OrderPriceInfoListAdapter adapter;
  
  public PriceInfoClickListener(OrderPriceInfoListAdapter adapter, PriceInfoItem entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  public void onClick(View v)
  {
    if (adapter.priceSubmitListener != null)
    {
      DialogBuilder priceDialog = new DialogBuilder();
      Context context = adapter.priceSubmitListener.activity;
      BrickLinearLayout rootLayout = new BrickLinearLayout(context, null);
      rootLayout.setPadding(0, 0, 0, 0);
      // -2 is LayoutParams.WRAP_CONTENT, so the layout spans the screen width and wraps its
      // height.
      rootLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
      rootLayout.addDefaultHeader(context.getString(2131952801));
      rootLayout.addDivider();
      
      // Read before the dialog opens and handed to PriceClickListener together with the item, so
      // the value from before any edit stays available.
      final double oldPrice = entity.tempPrice;
      BrickLinearLayout.RowViews priceInput = rootLayout.addMultilineInputRow(65);
      final PriceChangeListener listener = new PriceChangeListener(entity, adapter);
      priceInput.bindNumberInput(entity.CraftCodeName, entity.CraftCodeName, entity.tempPrice + "", listener);
      
      BrickLinearLayout.ButtonRowViews ok = rootLayout.addTwoButtonRow();
      
      final PriceClickListener listener2 = new PriceClickListener(entity, oldPrice, adapter, priceDialog);
      ok.setAllClickListeners(listener2);
      ok.setRightClickListeners(new DismissClickListener5(priceDialog));
      priceDialog.contentView = rootLayout;
      DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400.0F), -2);
      params.windowAnimations = 2132018610;
      params.gravity = Gravity.CENTER;
      priceDialog.params = params;
      priceDialog.showDialog(context, null, true);
    }
  }
}
