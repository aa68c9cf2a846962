/*
 * Click handler that passes an employee entry and its TextView to PartJijianAdapter's listener. A
 * listener that is an AbstractOnSubItemClick gets the three-argument onCheckChange, which also
 * receives the adapter. Any other non-null listener gets the two-argument form, and with a null
 * listener the click is ignored.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

public class PartJijianClickListener
  implements View.OnClickListener
{
  public final PartJijianAdapter adapter;
  public final SearchEmployeeEntity employee;
  public final TextView textView;
  
  public PartJijianClickListener(PartJijianAdapter adapter, SearchEmployeeEntity sen, TextView tv)
  {
    this.adapter = adapter;
    this.employee = sen;
    this.textView = tv;
  }
  
  public void onClick(View view)
  {
    PartJijianAdapter.OnSubItemClickListener listener = adapter.listener;
    if (listener instanceof PartJijianAdapter.AbstractOnSubItemClick) {
      ((PartJijianAdapter.AbstractOnSubItemClick) listener).onCheckChange(employee, textView, adapter);
    } else if (listener != null) {
      listener.onCheckChange(employee, textView);
    }
  }
}
