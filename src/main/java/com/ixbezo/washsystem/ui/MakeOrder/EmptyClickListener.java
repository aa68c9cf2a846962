/*
 * Click listener whose onClick ignores both the click and the view.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

public final class EmptyClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    // does nothing
  }
}
