/*
 * Handles the reload control of the category picker. It empties the page's category and
 * sub-category lists and this picker's items, and clears both choices on the input item. It then
 * drops one cached request key and asks the page to load categories again. When loading finishes,
 * the callback refills items from page.cateItems.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.network.RequestHelper;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ClearAndReloadClickListener
  implements View.OnClickListener
{
  public final DriverInputItem inputItem;

  public final ChangeOrderImplPage page;

  public final SelectableItemAdapter adapter;

  public final ArrayList items;

  public ClearAndReloadClickListener(ChangeOrderImplPage page, ArrayList items, DriverInputItem inputItem, SelectableItemAdapter adapter)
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
    // The lists are cleared only when cateItems has entries; otherwise items keeps its contents
    // before the reload appends to it.
    if (!StringUtils.isListEmpty(page.cateItems)) {
      page.cateItems.clear();
      page.subCateItems.clear();
      items.clear();
    }
    DriverInputItem inputItem = this.inputItem;
    // Both category and sub-category are cleared, because a new category invalidates the old
    // sub-category.
    inputItem.setCate(null);
    inputItem.setCateSub(null);
    adapter.notifyDataSetChanged();
    // The set holds one key, and each key in it is removed from RequestHelper's cache so the next
    // load does not find that cached entry.
    HashSet set = new HashSet();
    set.add(CipherUtil.decodeXorUtf8(new byte[]{}));
    Iterator iterator = set.iterator();
    while(iterator.hasNext()) {
      RequestHelper.removeCachedKey((String)iterator.next());
    }
    page.loadCateItems(new Runnable()
    {
      @Override
      public final void run() {
        ClearAndReloadClickListener listener = ClearAndReloadClickListener.this;
        listener.adapter.notifyDataSetChanged();
        listener.items.addAll(listener.page.cateItems);
      }
    });
  }
}
