/*
 * Click handler that flips a row entity's isShow flag and calls notifyDataSetChanged on the shared
 * DanQueryDeliveryBinder, so the list is redrawn with the new flag.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseItemExt;

public class BaseItemExpandListener
  implements View.OnClickListener
{
  public final DanQueryDeliveryBinder adapter;
  public final BaseItemExt entity;
  
  public BaseItemExpandListener(DanQueryDeliveryBinder adapter, BaseItemExt entity)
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
