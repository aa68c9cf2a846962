/*
 * Click handler for DriverDeliveryGroupAdapter group rows: each click flips the entity's isShow
 * flag and redraws the whole adapter, which then rebinds the row with its nested list shown or
 * hidden.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseItemProcessableExt;

public class ExpandToggleListener
  implements View.OnClickListener
{
  public final DriverDeliveryGroupAdapter adapter;
  public final BaseItemProcessableExt entity;
  
  public ExpandToggleListener(DriverDeliveryGroupAdapter adapter, BaseItemProcessableExt entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  public void onClick(View v)
  {
    entity.isShow = (!entity.isShow);
    adapter.notifyDataSetChanged();
  }
}
