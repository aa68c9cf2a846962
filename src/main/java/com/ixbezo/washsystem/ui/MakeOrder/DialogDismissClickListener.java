/*
 * Click listener that closes the DialogBuilder passed at construction by calling its
 * dismissDialog, ignoring the clicked view.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClickListener
  implements View.OnClickListener
{
  public final DialogBuilder dialog;

  public DialogDismissClickListener(DialogBuilder dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    dialog.dismissDialog();
  }
}
