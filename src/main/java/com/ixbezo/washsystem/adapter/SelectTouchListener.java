/*
 * Touch handler for a row in SuperWaitDetailAdapter that marks a selectable entity as selected and
 * restyles the row at once. The check icon image and the text colors of the input, title and value
 * views are picked from ThemeValues according to the selected and selectable state. Rows that are
 * not selectable are left unchanged.
 */
package com.ixbezo.washsystem.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util3.ThemeValues;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

public class SelectTouchListener
  implements View.OnTouchListener
{
  public final EditText inputView;
  public final TextView valueView;
  public final TextView titleView;
  public final boolean selectable;
  public final ProcessDetailAllEntity entity;
  public final ImageView checkIcon;
  public final SuperWaitDetailAdapter adapter;
  
  public SelectTouchListener(SuperWaitDetailAdapter adapter, boolean selectable, ProcessDetailAllEntity entity, ImageView checkIcon, TextView titleView, EditText inputView, TextView valueView)
  {
    this.adapter = adapter;
    this.selectable = selectable;
    this.entity = entity;
    this.checkIcon = checkIcon;
    this.titleView = titleView;
    this.inputView = inputView;
    this.valueView = valueView;
  }
  
  public boolean onTouch(View v, MotionEvent event)
  {
    if (selectable)
    {
      entity.setSelected(true);
      checkIcon.setImageResource(entity.isSelected() ? 2131230914 : 2131230913);
      // Each color is chosen in order: selected first, then selectable, then neither; the same
      // rule is applied to all three text views.
      inputView.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : selectable ? ThemeValues.smallTextSize : ThemeValues.headerTextSize);
      titleView.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : selectable ? ThemeValues.smallTextSize : ThemeValues.headerTextSize);
      valueView.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : selectable ? ThemeValues.smallTextSize : ThemeValues.headerTextSize);
      // Returning false leaves the event unconsumed, so the touched view still gets its normal
      // focus and click handling.
      return false;
    }
    return false;
  }
}
