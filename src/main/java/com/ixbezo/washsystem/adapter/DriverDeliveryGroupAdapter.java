/*
 * Binds one row of a grouped driver-delivery list onto the header views that
 * ProcessableItemAdapter provides. Rows of type 1 are drawn as plain headers with no arrow. Other
 * rows show an arrow, and the arrow's image and the nested list's visibility follow the entity's
 * isShow flag. A row with children gets an ExpandToggleListener, which flips isShow and redraws
 * this adapter. That row's nested list is filled from entity.list through a
 * DriverDeliveryInnerAdapter built with fragmentHost.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.core.AppUpdater;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseItemProcessableExt;
import com.ixbezo.washsystem.ui.fragment.DriverDeliveryListFragement;

import java.util.ArrayList;

public class DriverDeliveryGroupAdapter
  extends ProcessableItemAdapter
{
  /**
   * Passed to each inner adapter created in convert; set it before rows bind, because an inner
   * adapter that already exists keeps the host it was built with.
   */
  public DriverDeliveryListFragement.DeliveryItemHandler fragmentHost;

  public void setFragmentHost(DriverDeliveryListFragement.DeliveryItemHandler fragmentHost)
  {
    this.fragmentHost = fragmentHost;
  }
  
  public DriverDeliveryGroupAdapter(Activity context)
  {
    super(context);
  }
  
  @Override
  public void convert(View view, Object item)
  {
    final BaseItemProcessableExt entity = (BaseItemProcessableExt)item;
    subtitleView.setVisibility(View.GONE);
    arrowImage.setBackgroundColor(AppUpdater.getContext().getResources().getColor(2131100731));
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)arrowImage.getLayoutParams();
    lp.leftMargin = 0;
    arrowImage.setLayoutParams(lp);
    titleView.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    if (entity.type == 1)
    {
      titleView.setBackgroundColor(AppUpdater.getContext().getResources().getColor(2131099885));
      arrowImage.setVisibility(View.GONE);
      // A checked type-1 row also hides its bottom layout and returns before any further styling.
      if (checked)
      {
        bottomLayout.setVisibility(View.GONE);
        titleView.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
        return;
      }
    }
    else
    {
      arrowImage.setVisibility(View.VISIBLE);
      titleView.setBackgroundColor(AppUpdater.getContext().getResources().getColor(2131100731));
      if (entity.isShow)
      {
        arrowImage.setImageResource(2131231122);
        nestedList.setVisibility(View.VISIBLE);
      }
      else
      {
        arrowImage.setImageResource(2131231121);
        nestedList.setVisibility(View.GONE);
      }
      // A row without children gets its click listener cleared, so a recycled view cannot keep a
      // toggle listener from an earlier row.
      if (!StringUtils.isListEmpty(entity.list))
      {
        view.setOnClickListener(new ExpandToggleListener(this, entity));
        // An inner adapter already attached is reused and its items are cleared before entity.list
        // is added, so rebinding does not pile up duplicate children.
        DriverDeliveryAdapter innerAdapter = (DriverDeliveryAdapter)nestedList.getAdapter();
        if (innerAdapter == null)
        {
          innerAdapter = new DriverDeliveryInnerAdapter(activity, fragmentHost);
          innerAdapter.items = new ArrayList();
          innerAdapter.notifyDataSetChanged();
        }
        else
        {
          innerAdapter.items.clear();
        }
        innerAdapter.items.addAll(entity.list);
        nestedList.setAdapter(innerAdapter);
      }
      else
      {
        view.setOnClickListener(null);
      }
    }
  }
}
