package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import app.util3.UserSession;

// 单击删除
public final class CraftItemClickListener extends OnItemClickListener {
  public final MakeProcess process;

  public CraftItemClickListener(MakeProcess makeProcess) {this.process = makeProcess;}

  @Override
  public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity =
        (TaskCraftInfo.DataEntity.CraftInfoEntity) process.copiedCrafts.get(position);
    if (!craftInfoEntity.isDeletable) {
      Toast.makeText(process.getcontext(), 2131952716, Toast.LENGTH_LONG).show();
      return;
    }
    final UserEntity currentUser = UserSession.getCurrentUser();
    final int craftCode = currentUser != null ? currentUser.craftCode : 0;
    // Users with a specific craft code may only toggle crafts of their own type
    if (craftCode >= 10 && !TextUtils.equals(String.valueOf(craftCode),
        craftInfoEntity.typeName)) {
      Toast.makeText(process.getcontext(), 2131952737, Toast.LENGTH_SHORT).show();
      return;
    }
    craftInfoEntity.isDeleted = !craftInfoEntity.isDeleted;
    adapter.notifyDataSetChanged();
    process.adapter.notifyDataSetChanged();
  }
}
