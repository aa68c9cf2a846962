/*
 * Click handler for a function item in OldBossFunctionAdapter that reports the item's ID and
 * FunctionName to the adapter's context. It does so only when that context implements
 * OnResultCallback; otherwise the click does nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.ui.home.OnResultCallback;

public class FunctionItemClickListener2
  implements View.OnClickListener
{
  public final FunctionSubListItemDesc item;
  public final OldBossFunctionAdapter adapter;
  
  public FunctionItemClickListener2(OldBossFunctionAdapter adapter, FunctionSubListItemDesc item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  public void onClick(View v)
  {
    if ((OldBossFunctionAdapter.getContext(adapter) instanceof OnResultCallback))
    {
      OnResultCallback fragement = (OnResultCallback)OldBossFunctionAdapter.getContext(adapter);
      fragement.onResult(item.ID, item.FunctionName);
    }
  }
}
