/*
 * Click handler that flips one entity's selection in SuperWaitDetailAdapter, takes focus away from
 * the row's EditText, hides the keyboard while some view still has focus, and redraws only that
 * row. The adapter's context is cast to Activity, so the adapter must be built with one.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

public class WaitDetailSelectListener
  implements View.OnClickListener
{
  public final SuperWaitDetailAdapter adapter;
  public final EditText editText;
  public final ProcessDetailAllEntity entity;
  public final int position;
  
  public WaitDetailSelectListener(SuperWaitDetailAdapter adapter, ProcessDetailAllEntity entity, EditText editText, int position)
  {
    this.adapter = adapter;
    this.entity = entity;
    this.editText = editText;
    this.position = position;
  }
  
  public void onClick(View v)
  {
    entity.setSelected(!entity.isSelected());
    editText.clearFocus();
    // The focus check comes first because the window token is taken from the view that currently
    // has focus.
    if (((Activity)SuperWaitDetailAdapter.getContext(adapter)).getCurrentFocus() != null) {
      ((InputMethodManager)SuperWaitDetailAdapter.getContext(adapter).getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}))).hideSoftInputFromWindow(((Activity)SuperWaitDetailAdapter.getContext(adapter))
        .getCurrentFocus().getWindowToken(), 2);
    }
    // Only this position is redrawn, so position must still be the row's index in the adapter.
    adapter.notifyItemChanged(position);
  }
}
