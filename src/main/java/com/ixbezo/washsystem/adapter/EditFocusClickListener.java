/*
 * Click handler that gives focus to a given EditText and turns its cursor on, so a tap on the
 * surrounding view starts editing that field.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.EditText;

public class EditFocusClickListener
  implements View.OnClickListener
{
  public final EditText editText;
  
  public EditFocusClickListener(EditText editText)
  {
    this.editText = editText;
  }
  
  public void onClick(View view)
  {
    editText.requestFocus();
    editText.setCursorVisible(true);
  }
}
