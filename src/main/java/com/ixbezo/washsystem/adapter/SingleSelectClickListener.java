/*
 * Click handler that flips the clicked entity's selection in SuperWaitDetailAdapterInPublicSubmit,
 * clears every other row by index and redraws all rows. Example: with rows 0 to 2 and row 1
 * clicked, rows 0 and 2 are deselected while row 1 toggles.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

import java.util.List;

public class SingleSelectClickListener
  implements View.OnClickListener
{
  public final SuperWaitDetailAdapterInPublicSubmit adapter;
  public final ProcessDetailAllEntity entity;
  public final int position;
  
  public SingleSelectClickListener(SuperWaitDetailAdapterInPublicSubmit adapter, ProcessDetailAllEntity entity, int position)
  {
    this.adapter = adapter;
    this.entity = entity;
    this.position = position;
  }
  
  public void onClick(View view)
  {
    entity.setSelected(!entity.isSelected());
    List<ProcessDetailAllEntity> data = adapter.getData();
    int i = 0;
    while (i < data.size())
    {
      // Rows are compared by index, so position must match the entity's place in the data, or the
      // clicked row itself could be cleared.
      if (i != position) {
        data.get(i).setSelected(false);
      }
      i++;
    }
    adapter.notifyDataSetChanged();
  }
}
