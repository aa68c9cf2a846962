package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

public class PartJijianClickListener
  implements View.OnClickListener
{
  public final PartJijianAdapter adapter;
  
  public PartJijianClickListener(PartJijianAdapter adapter, SearchEmployeeEntity sen, TextView tv)
  {
    this.adapter = adapter;
  }
  
  public void onClick(View view)
  {
  }
}
