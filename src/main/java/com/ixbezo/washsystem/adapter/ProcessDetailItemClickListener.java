/*
 * Item-click handler that folds or unfolds one ProcessDetailAllEntity. Entities that are not
 * foldable are ignored. Otherwise expanded is flipped and the clicked adapter's data is replaced
 * with the rows from childRows.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

public class ProcessDetailItemClickListener
  implements BaseQuickAdapter.OnItemClickListener
{
  public final ProcessDetailAllEntity entity;
  public final SuperWaitDetailAdapter adapter;
  
  public ProcessDetailItemClickListener(SuperWaitDetailAdapter adapter, ProcessDetailAllEntity entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  public void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    if (!entity.foldable()) {
      return;
    }
    entity.expanded = (!entity.expanded);
    // The adapter parameter hides the field: this.adapter supplies the fold label, while the
    // clicked adapter receives the new rows.
    adapter.setNewData(entity.childRows(this.adapter.getFoldLabel(entity)));
  }
}
