/*
 * Serializable base for an action that opens one image from a list by position; subclasses decide
 * how openImage shows it with the given context.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;

import com.ixbezo.washsystem.entity.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class ImageActionBase
  implements Serializable
{
  public final ArrayList<ImageInfo> images;
  
  public ImageActionBase(ArrayList<ImageInfo> images)
  {
    this.images = images;
  }
  
  public abstract void openImage(int position, Context context);
}
