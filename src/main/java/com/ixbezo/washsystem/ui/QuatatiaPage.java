/*
 * Builds a grid or list of feature entries from the logged-in user's comma-separated function
 * codes, and opens each entry's prepared Intent when it is tapped. initData reads the stored user
 * and maps each code through NavRanCreator to an icon, a name and an Intent. It then overlays
 * names and memos from a stored FunctionDesc list. Both adapters wrap the same functionItems list,
 * so the title-bar toggle only swaps the adapter and layout manager and saves the choice under
 * "isLinearStyle".
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BossFunctionAdapter;
import com.ixbezo.washsystem.adapter.BossFunctionLinearAdapter;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.FunctionDesc;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.event.FunctionItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.base.NavRanCreator;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.DebugConfig;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.LogUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuatatiaPage extends BaseLoadingEnjectActivity {
  protected ArrayList<FunctionItem>  functionItems;
  protected RecyclerView recyclerView;
  protected CellTitleBar titleBar;

  private BossFunctionAdapter functionAdapter;//数据适配器
  private BossFunctionLinearAdapter linearAdapter;//线性数据适配器
  private Type functionListType;
  private OnItemClickListener itemClickListener;

  /**
   * Reruns the whole setup with a null bundle. initData replaces functionItems and both adapters,
   * so the screen reflects the currently stored user and function list.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    initData(null);
  }

  /**
   * Clears the two static ApiClient fields when this page is destroyed; anything reading them
   * afterwards sees null until they are assigned again.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    //销毁ApiClient信息
    ApiClient.apiService = null;
    ApiClient.instance = null;
  }

  @Override
  public CellTitleBar getReturnFlagPosition() {
    return titleBar;
  }

  @Override
  public boolean isSendReturnFlag() {
    return true;
  }

  @Override
  public boolean isShowReturnFlag() {
    return true;
  }

  @Override
  public String getPageName() {
    return getString(R.string.app_name);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    functionListType = new TypeToken<ArrayList<FunctionDesc>>(){}.getType();
    titleBar = (CellTitleBar) findViewById(R.id.ctb);
    recyclerView = (RecyclerView) findViewById(R.id.rcv);
    functionItems = new ArrayList<>();//功能items初始化

    if(DebugConfig.DEBUG) {LogUtils.log(QuatatiaPage.class.getSimpleName(), "login:14");}
    UserEntity userEntity = SPUtil.getUser();
    // With no stored user the method stops here, before any adapter, click handler or layout
    // toggle is attached.
    if(null==userEntity) {
      return;
    }
    if(DebugConfig.DEBUG) {LogUtils.log(QuatatiaPage.class.getSimpleName(), "login:15");}
    String functionCode = userEntity.functionCode;
    if(TextUtils.isEmpty(functionCode)) {
      showMessage(getString(R.string.notify_no_function));
      return;
    }

    functionAdapter = new BossFunctionAdapter(functionItems);
    linearAdapter = new BossFunctionLinearAdapter(functionItems);
    boolean isLinearStyle = SPUtil.getBoolean("isLinearStyle");
    // The adapter must be set before loadFunctions runs, because loadFunctions calls
    // recyclerView.getAdapter().notifyDataSetChanged() and would otherwise get null.
    recyclerView.setAdapter(isLinearStyle ? linearAdapter : functionAdapter);
    ArrayList<FunctionDesc> functionDescs
        = (ArrayList<FunctionDesc>) SPUtil.getObject(functionListType, "typeFunctionList");
    //加载功能
    loadFunctions(functionDescs, functionCode);
    recyclerView.setLayoutManager(
        isLinearStyle ? new LinearLayoutManager(this)
            : new GridLayoutManager(this, 3));
    //改变默认动画效果
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    //item增加点击事件
    if(null != itemClickListener) {
      // initData can run again from onNewIntent; removing the earlier listener keeps one tap from
      // being handled by two listeners.
      recyclerView.removeOnItemTouchListener(itemClickListener);
    }
    itemClickListener = new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes functionItems directly, which both adapters show in the same order.
        FunctionItem item = functionItems.get(position);
        Intent intent = item.intent;
        intent.putExtra("pageName", item.FunctionName);
        if(null != intent) {
          showActivity(QuatatiaPage.this, intent);
          LogUtils.log("home", intent.getComponent().getClassName());
        } else {
          showMessage(getString(R.string.notify_developing));
        }
      }
    };
    recyclerView.addOnItemTouchListener(itemClickListener);

    titleBar.setRight2Icon(R.drawable.tm)
        .setRight2IconVisible(true)
        .ivRight2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reads the stored style, saves its opposite and applies the opposite at once. For
            // example, a stored false switches to the linear adapter with a LinearLayoutManager
            // and stores true. No reload is needed because both adapters hold the same items.
            boolean isLinearStyle = SPUtil.getBoolean("isLinearStyle");
            SPUtil.putBoolean("isLinearStyle", !isLinearStyle);
            recyclerView.setAdapter(!isLinearStyle ? linearAdapter : functionAdapter);
            recyclerView.setLayoutManager(
                !isLinearStyle ? new LinearLayoutManager(QuatatiaPage.this)
                    : new GridLayoutManager(QuatatiaPage.this, 3));
            recyclerView.getAdapter().notifyDataSetChanged();
          }
        });

    if(DebugConfig.DEBUG) {LogUtils.log(QuatatiaPage.class.getSimpleName(), "login:16");}
  }

  private void loadFunctions(ArrayList<FunctionDesc> descs, String functionCode) {
    // functionCode is a comma-separated id list such as "3, 7", giving 3 and 7 after trim and
    // parse; a non-numeric part throws NumberFormatException and ends the load.
    String[] functionIds = functionCode.split(",");
    int[] functionIdInt = new int[functionIds.length];
    for (int i = 0; i < functionIds.length; i++) {
      functionIdInt[i] = Integer.parseInt(functionIds[i].trim());
    }
    for (int i = 0; i < functionIdInt.length; i++) {
      int functionId = functionIdInt[i];
      // Ids missing from NavRanCreator.namesMap give a negative index and are skipped, so unknown
      // codes never produce an entry.
      int index = NavRanCreator.namesMap.indexOfKey(functionId);
      if(index < 0) {
        continue;
      }
      // The icon is picked by map position wrapped at 25, so position 27 uses icons[2], while the
      // name comes from the unwrapped position.
      int moduleIndex = index % 25;
      FunctionItem item = new FunctionItem(NavRanCreator.icons[moduleIndex], NavRanCreator.namesMap.valueAt(index));
      item.intent = NavRanCreator.getIntent(QuatatiaPage.this, functionId, true);
      //简单返回标识
      item.intent.putExtra("isShowReturnFlag", true);
      item.intent.putExtra("ReturnFlag", getString(R.string.featureChoose));
      functionItems.add(item);

      //填充功能描述数据
      if(!StringUtils.isEmpty((List) descs)) {
        for (int j = 0; j < descs.size(); j++) {
          FunctionDesc functionDesc = descs.get(j);
          if(functionDesc.ID == functionId) {
            item.ID = functionDesc.ID;
            item.FunctionMemo = functionDesc.FunctionMemo;
            item.FunctionName = functionDesc.FunctionName;
            item.FunctionTitle = functionDesc.FunctionTitle;
            break;
          }
        }
      }

    }
    // A single refresh after all items are added, sent to whichever adapter is currently set.
    recyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override
  public void bindViews(Bundle savedInstanceState) {
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public int setRootView() {
    return R.layout.pg_boss_control;
  }

}
