/*
 * Handles the reload control of the sub-category picker. It works like the category reload, but it
 * clears only the input item's sub-category and refills items from page.subCateItems once
 * loadCateItems reports completion. The page's category lists are still emptied first whenever
 * cateItems has entries.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ClearSubAndReloadClickListener
  implements View.OnClickListener
{
  public final MultiTypeItemAdapter2 adapter;

  public final ChangeOrderImplPage page;

  public final DriverInputItem inputItem;

  public final ArrayList items;

  public ClearSubAndReloadClickListener(ChangeOrderImplPage page, ArrayList items, DriverInputItem inputItem, MultiTypeItemAdapter2 adapter)
  {
    this.page = page;
    this.items = items;
    this.inputItem = inputItem;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    ChangeOrderImplPage page = this.page;
    if (!StringUtils.isListEmpty(page.cateItems)) {
      page.cateItems.clear();
      page.subCateItems.clear();
      items.clear();
    }
    // The chosen category is kept; only the sub-category is reset.
    inputItem.setCateSub(null);
    adapter.notifyDataSetChanged();
    HashSet set = new HashSet();
    set.add(CipherUtil.decodeXorUtf8(new byte[]{}));
    Iterator iterator = set.iterator();
    while(iterator.hasNext()) {
      RequestHelper.removeCachedKey((String)iterator.next());
    }
    page.loadCateItems(new Runnable()
    {
      @Override
      public final void run()
      {
        ClearSubAndReloadClickListener listener = ClearSubAndReloadClickListener.this;
        // The rows are added before the adapter is notified, so the refresh shows the reloaded
        // sub-categories.
        listener.items.addAll(listener.page.subCateItems);
        listener.adapter.notifyDataSetChanged();
      }
    });
  }
}
