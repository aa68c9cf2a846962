/*
 * Click handler that opens DriverDiejiaInputNewPage for one delivery-query row and passes the
 * row's task number as an intent extra. It goes through the binder's ItemListener to reach the
 * hosting fragment and that fragment's activity. When the binder has no listener, the click is
 * ignored.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseStorageTaskListDanQuery;
import com.ixbezo.washsystem.ui.DriverDiejiaInputNewPage;
import com.ixbezo.washsystem.ui.fragment.DanQueryDeliveryFragement;
import com.ixbezo.washsystem.ui.fragment.ItemListener;

public class DanQueryDetailClickListener
  implements View.OnClickListener
{
  public final DanQueryDeliveryBinder adapter;
  public final BaseItemExt entity;
  
  public DanQueryDetailClickListener(DanQueryDeliveryBinder adapter, BaseItemExt entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  public void onClick(View v)
  {
    ItemListener listener = adapter.listener;
    if (listener != null)
    {
      int flag = DanQueryDeliveryFragement.DEFAULT_FLAG;
      BaseActivityFragment fragment = listener.fragment;
      Activity activity = fragment.hostActivity;
      Intent intent = new Intent(activity, DriverDiejiaInputNewPage.class);
      // The row's text must hold a BaseStorageTaskListDanQuery; any other type makes this cast
      // throw.
      BaseStorageTaskListDanQuery sentToCraft = (BaseStorageTaskListDanQuery)entity.text;
      // The extra key is built at run time by CipherUtil, so the opened page has to read the task
      // number under that same key.
      intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), sentToCraft.taskNo);
      fragment.startActivityWithExtras(fragment.hostActivity, intent);
    }
  }
}
