/*
 * Click handler that passes the clicked task's tNo to NewReworkAdapter's listener through
 * onTaskClick; the click is ignored when no listener is set.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;

public class ReworkTaskClickListener
  implements View.OnClickListener
{
  public final ReceiveSendTaskListNew entity;
  public final NewReworkAdapter adapter;
  
  public ReworkTaskClickListener(NewReworkAdapter adapter, ReceiveSendTaskListNew entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  public void onClick(View v)
  {
    if (adapter.listener != null) {
      adapter.listener.onTaskClick(entity.tNo);
    }
  }
}
