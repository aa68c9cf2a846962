/*
 * Click handler that opens a rework task's pictures. It splits the entity's pic string on a
 * separator produced by CipherUtil. Each part becomes a full address made of the legacy base URL,
 * a second separator and the path. The list is handed to HeaderInflater.create starting at index 0
 * and opened on the adapter's context, which must be an Activity for the cast to succeed.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;

import java.util.ArrayList;

public class ReworkPicClickListener2
  implements View.OnClickListener
{
  public final ReworkOverAdapter adapter;
  public final CraftOverTaskListModel entity;
  
  public ReworkPicClickListener2(ReworkOverAdapter adapter, CraftOverTaskListModel entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  public void onClick(View v)
  {
    String[] split = entity.pic.split(CipherUtil.decodeXorUtf8(new byte[]{}));
    ArrayList<String> photos = new ArrayList<String>();
    for (int i = 0; i < split.length; i++)
    {
      String path = split[i]; String sp = CipherUtil.decodeXorUtf8(new byte[]{});
      photos.add(Constans.getLegacyBaseUrl() + sp + path);
    }
    int requestCode = PhotoPicker.defaultSpan;
    HeaderInflater.create(photos, 0, false).open((Activity)ReworkOverAdapter.getContext(adapter));
  }
}
