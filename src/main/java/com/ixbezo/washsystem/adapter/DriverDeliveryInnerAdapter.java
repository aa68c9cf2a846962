/*
 * Subclass of DriverDeliveryAdapter that adds nothing; its constructor passes the activity and the
 * delivery handler straight to the parent.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;

import com.ixbezo.washsystem.ui.fragment.DriverDeliveryListFragement;

public class DriverDeliveryInnerAdapter
  extends DriverDeliveryAdapter
{
  public DriverDeliveryInnerAdapter(Activity context, DriverDeliveryListFragement.DeliveryItemHandler fragmentHost)
  {
    super(context, fragmentHost);
  }
}
