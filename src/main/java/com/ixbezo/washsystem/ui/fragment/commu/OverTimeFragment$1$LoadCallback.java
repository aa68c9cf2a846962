package com.ixbezo.washsystem.ui.fragment.commu;

import android.text.TextUtils;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.StorageDataNewExpand;
import com.ixbezo.washsystem.entity.StorageListExpand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OverTimeFragment$1$LoadCallback implements BaseDataFragment.ObjectErrorCallback {

  public final OverTimeFragment.StorageListCallback outer;
  public final HeaderedListHelper helper;

  public OverTimeFragment$1$LoadCallback(OverTimeFragment.StorageListCallback outer, HeaderedListHelper helper) {
    this.outer = outer;
    this.helper = helper;
  }

  @Override
  public final void onError(Exception e) {
    this.outer.fragment.showMessage(e);
    outer.fragment.adapter.loadMoreFail();
  }

  @Override
  public final void fillParams(HashMap params) {
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.outer.fragment.clientCode);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.outer.fragment.clientGuid);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
    int selectedState = this.outer.fragment.tabGroup.getCheckedRadioButtonId();
    String state = selectedState == 2131363090 ? CipherUtil.decodeXorUtf8(new byte[]{}) : selectedState == R.id.rbFinished ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{});
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), state);

    String text = ActionHandler.getTrimmedText(this.outer.fragment.searchDayEdit);
    text = TextUtils.isEmpty(text) ? CipherUtil.decodeXorUtf8(new byte[]{}) : text;

    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
  }

  @Override
  public final void onSuccess(Object bean) {
    StorageDataNewExpand no = (StorageDataNewExpand) bean;
    if (no == null) {
      return;
    }
    ArrayList<StorageListExpand> stl = no.list;
    if (helper.items.size() == 0) {
      helper.showHeader(no.sumInfo);
      helper.total = no.sumInfo.tc;
    }

    if (!StringUtils.isListEmpty(stl)) {
      helper.addAll(stl);
      for (int j = 0; j < stl.size(); j++) {
        StorageListExpand newParent = stl.get(j);
        helper.addItem(newParent);

        int itemSize = helper.items.size();
        List currentChildren = newParent.taskList;
        for (int i = 0; i < currentChildren.size(); i++) {
          BaseStorageTaskListExpandable child = (BaseStorageTaskListExpandable) currentChildren.get(i);
          child.parentIndex = j;
          child.subIndex = i;
          child.parentIndexInRealList = itemSize;
          helper.addItem(child);

        }
      }
      helper.nextPage();
      outer.fragment.adapter.notifyDataSetChanged();
      outer.fragment.adapter.loadMoreComplete();
      outer.fragment.adapter.setEnableLoadMore(!helper.isAllLoaded());

    } else {
      outer.fragment.adapter.loadMoreEnd();
    }
  }

  @Override
  public final void onComplete() {
    this.outer.fragment.adapter.loadMoreEnd();
    this.outer.fragment.adapter.setEnableLoadMore(false);
  }
}
