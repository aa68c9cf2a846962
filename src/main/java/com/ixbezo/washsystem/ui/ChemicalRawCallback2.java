/*
 * Loads the raw chemical list for ChemicalRawSelectPage. The request carries the page's dataKey,
 * and a successful reply replaces the contents of the page's rawList in place and refreshes the
 * list adapter. Errors and completion are ignored.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.ChemicalRaw;

import java.util.HashMap;
import java.util.List;

import app.crypto.CipherUtil;
import app.base.BaseDataFragment;
import app.util2.StringUtils;

public final class ChemicalRawCallback2 implements BaseDataFragment.ListCallback<ChemicalRaw> {
  public final ChemicalRawSelectPage page;

  public ChemicalRawCallback2(ChemicalRawSelectPage page) {
    this.page = page;
  }

  @Override
  public final void fillParams(HashMap paramsMap) {
    paramsMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.dataKey);
  }

  @Override
  public final void onSuccess(List<ChemicalRaw> data) {
    boolean z;
    // The list is cleared first, so a null or empty reply leaves it empty instead of keeping the
    // old rows; the adapter keeps working on the same list object.
    page.rawList.clear();
    if (!StringUtils.isListEmpty(data)) {
      page.rawList.addAll(data);
    }
    page.listView.getAdapter().notifyDataSetChanged();
    if (!StringUtils.isListEmpty(page.rawList)) {
      z = false;
    } else {
      z = true;
    }
    page.emptyContainer.setVisibility(z ? View.GONE : View.VISIBLE);
  }

  @Override
  public final void onError(Exception e) {
  }

  @Override
  public final void onComplete() {
  }
}
