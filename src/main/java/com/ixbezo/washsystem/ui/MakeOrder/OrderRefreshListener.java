/*
 * Refresh callback for the order list. It saves the trimmed search text on the fragment and shows
 * loading. It then queries every selected tag in parallel through ProductQueryFunction and hands
 * the outcome to a ValueCallback2 built with the list helper.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import app.zalritix.ValueCallback2;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.dialog.ParallelRunner;
import text.TextAppender;
import app.json.GsonHolder;
import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;

public final class OrderRefreshListener
  implements ListAttachCallback
{
  public final MakeOrderFragment fragment;

  public OrderRefreshListener(MakeOrderFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void attach(MultiItemListHelper helper)
  {
    MakeOrderFragment fragment = this.fragment;
    fragment.searchText = ActionHandler.getTrimmedText(fragment.searchEdit);
    fragment.showLoading(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    GsonHolder gsonHolder = new GsonHolder();
    // The lambda maps a failed item and its error to a new, empty BaseObjectDataResult instead of
    // giving no result for that tag.
    ParallelRunner.runParallel(fragment.selectedTags, 3, 0, new ProductQueryFunction(this, gsonHolder), (item, error) -> new com.ixbezo.washsystem.entity.base.BaseObjectDataResult(), new ValueCallback2(1, this, helper));
  }
}
