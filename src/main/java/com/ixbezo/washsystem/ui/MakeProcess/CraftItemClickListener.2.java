package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util3.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

public final class CraftItemClickListener extends OnItemClickListener {
  public final MakeProcessInDriverInput activity;

  public CraftItemClickListener(MakeProcessInDriverInput makeProcessInDriverInput) {
    activity = makeProcessInDriverInput;
  }

  @Override
  public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    TaskCraftInfo.DataEntity.CraftInfoEntity entity = (TaskCraftInfo.DataEntity.CraftInfoEntity) activity.editableCopies.get(position);
    if (!entity.isDeletable) {
      Toast.makeText(activity.getcontext(), R.string.unnecessarycraftdone, Toast.LENGTH_LONG).show();
      return;
    }
    UserEntity user = UserSession.getUserOrNotify();
    final int code =  user==null?0:user.craftCode;
    if (code >= 10 && !TextUtils.equals(String.valueOf(code), entity.typeName)) {
      Toast.makeText(activity.getcontext(), R.string.format_nojurisdiction, Toast.LENGTH_SHORT).show();
    } else {
      //切换删除状态
      entity.isDeleted = !entity.isDeleted;
      adapter.notifyDataSetChanged();
      activity.adapter.notifyDataSetChanged();
    }
  }
}
