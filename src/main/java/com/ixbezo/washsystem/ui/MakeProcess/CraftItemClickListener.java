/*
 * Item click handler shared by two activities: it toggles the deleted flag of the tapped craft and
 * refreshes both the dialog's adapter and the activity's main adapter. Each constructor sets one
 * of process and activity and nulls the other. Every step then takes its context, list, messages
 * and user lookup from whichever one is non-null. A craft that is not deletable, or whose type
 * does not match the user's craft code, gets a toast and stays unchanged.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import app.util3.UserSession;

// 单击删除
public final class CraftItemClickListener extends OnItemClickListener {
  public final MakeProcess process;
  public final MakeProcessInDriverInput activity;

  public CraftItemClickListener(MakeProcess makeProcess) {this.process = makeProcess; this.activity = null;}

  public CraftItemClickListener(MakeProcessInDriverInput makeProcessInDriverInput) {
    this.process = null;
    activity = makeProcessInDriverInput;
  }

  @Override
  public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    Context context = process != null ? process.getcontext() : activity.getcontext();
    TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity =
        (process != null ? process.copiedCrafts : activity.newCraftInfoList).get(position);
    // The toggle is refused in both directions, so a non-deletable craft can never become deleted
    // here.
    if (!craftInfoEntity.isDeletable) {
      Toast.makeText(context, process != null ? 2131952716 : R.string.unnecessarycraftdone, Toast.LENGTH_LONG).show();
      return;
    }
    final UserEntity currentUser = process != null ? UserSession.getCurrentUser() : UserSession.getUserOrNotify();
    // With no user the code is 0, which skips the type check below.
    final int craftCode = currentUser != null ? currentUser.craftCode : 0;
    // Users with a specific craft code may only toggle crafts of their own type
    if (craftCode >= 10 && !TextUtils.equals(String.valueOf(craftCode),
        craftInfoEntity.typeName)) {
      Toast.makeText(context, process != null ? 2131952737 : R.string.format_nojurisdiction, Toast.LENGTH_SHORT).show();
      return;
    }
    //切换删除状态
    craftInfoEntity.isDeleted = !craftInfoEntity.isDeleted;
    adapter.notifyDataSetChanged();
    if (process != null) {
      process.adapter.notifyDataSetChanged();
    } else {
      activity.adapter.notifyDataSetChanged();
    }
  }
}
