package com.ixbezo.washsystem.ui.fragment.commu;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import app.paging.ListCallback;

public final class OverTimeFragment$1 implements ListCallback {

  public final OverTimeFragment fragment;

  public OverTimeFragment$1(OverTimeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRetry() {
  }

  @Override
  public final void loadData(boolean isLoadMore, HeaderedListHelper helper) {
    this.fragment.clientCode = ActionHandler.getTrimmedText(this.fragment.clientEdit);
    this.fragment.requestTypedObjectNoCache(
            isLoadMore,
            new OverTimeFragment$1$2().getType(),
            CipherUtil.decodeXorUtf8(new byte[]{}),
            new OverTimeFragment$1$LoadCallback(this, helper)
    );
  }

}
