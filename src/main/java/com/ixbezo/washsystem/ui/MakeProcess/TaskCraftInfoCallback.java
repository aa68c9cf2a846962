/*
 * Turns the task's craft list into the grouped menu shown by the input screen. Type-1 entries
 * become top-level style types keyed by code, type-2 entries are grouped by typeName, and each
 * style type whose code names a group becomes one MockTaskCraftV2. The user's own group is moved
 * to the front, then a common-crafts group built from usual entries goes before it. Crafts sharing
 * a tag across groups are linked to each other before the result is handed to the listener,
 * appended to the adapter data and shown.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;

import callback.ResponseCallback;
import com.quatatia.datastructure.RanArrayMap;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TaskCraftInfoCallback extends ResponseCallback<TaskCraftInfo> {
  public final MakeProcessInDriverInput activity;

  public TaskCraftInfoCallback(MakeProcessInDriverInput makeProcessInDriverInput) {
    super(TaskCraftInfo.class);
    activity = makeProcessInDriverInput;
  }

  @Override
  public final void onSuccess(TaskCraftInfo data) {
    // A null response or null data leaves the screen untouched, so the container stays as it was.
    if (data == null) {
      return;
    }
    if (data.data == null) {
      return;
    }
    //region 筛选出组织列表，可配置工艺列表，和非配置工艺列表
    TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
    final List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntityList = data.data.CraftInfo;
    StringUtils.isListEmpty(craftInfoEntityList);
    // Clears selection on every incoming craft so the menu starts unselected.
    for (int i = 0; i < craftInfoEntityList.size(); i++) {
      craftInfoEntityList.get(i).setSelected(false);
    }

    // Insertion-ordered maps: one from typeName to its list of type-2 crafts, one from code to the
    // first type-1 craft seen for it.
    RanArrayMap paramListMap=new RanArrayMap<>();
    RanArrayMap paramStyleTypes=new RanArrayMap<>();
    final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> paramTechnologies=new ArrayList<>();
    // Fresh lists replace the screen's previous full craft lists on each response.
    activity.craftList = new ArrayList<>();
    activity.craftInfoList = new ArrayList<>();
    ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>  data1=null;
    for (int i = 0; i < craftInfoEntityList.size(); i++) {
      //1 表时可配置工艺，组织名称是Code
      TaskCraftInfo.DataEntity.CraftInfoEntity entity = craftInfoEntityList.get(i);
      //2 表时非可配置工艺列表，类型是typename
      if (entity.type == 1) {
        String code=entity.code;
        // A repeated code is added again only when a type-2 group already uses that code as its
        // name.
        if(!paramStyleTypes.containsKey(code)){
          paramStyleTypes.add(entity,code);
        }
        else if(paramListMap.indexOfKey(code)>=0){
          paramStyleTypes.add(entity,code);
        }
        activity.craftList.add(entity);//完整工艺 可配置工艺 工艺项
      } else if (entity.type == 2) {
        String groupName=entity.typeName;
        // First entry of a typeName starts a new list; later ones are appended to the list already
        // stored for that name.
        if(!paramListMap.containsKey(groupName)){
          data1=new ArrayList<>();
          paramListMap.add(data1,groupName);
        }
        else{
          paramListMap.containsKey(groupName);
          int index=paramListMap.indexOfKey(groupName);
          if(index>=0) data1=(ArrayList) paramListMap.valueAt(index);
          else data1=null;
        }
        if(data1!=null){
          data1.add(entity);
        }

        // Entries with template crafts are also given to the screen's listener.
        if (entity.hasTemplateCrafts()) {
          activity.listener.craftInfoEntities.add(entity);
        }
        activity.craftInfoList.add(entity);//完整的工艺列表 普通工艺项
        // Usual entries are collected for the common-crafts group built below.
        if (entity.isUsual()) {
          paramTechnologies.add(entity);
        }
      }
    }
    //endregion

    //region 常用工艺放到最前面
    //region 补充普通工艺，作为二级菜单
    int styleTypeCount = paramStyleTypes.size();
    List<MockTaskCraftV2> mockTaskCraftV2List = new ArrayList<>(styleTypeCount);
    UserEntity user = UserSession.getUserOrNotify();
    // With no user the code is 0, which never passes the check of 10 or more, so no group is
    // moved.
    final int code = user == null ? 0 : user.craftCode;
    for (int i = 0; i < styleTypeCount; i++) {
      TaskCraftInfo.DataEntity.CraftInfoEntity entity = (TaskCraftInfo.DataEntity.CraftInfoEntity) paramStyleTypes.valueAt(i);
      int listeerIndex=paramListMap.indexOfKey((String) paramStyleTypes.keyAt(i));
      // Style types with no type-2 group of the same name are left out of the menu.
      if(listeerIndex>=0){
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> li=(ArrayList) paramListMap.valueAt(listeerIndex);
        MockTaskCraftV2 mockTaskCraftV2 = new MockTaskCraftV2(entity, activity.groupCraftsByTag(li));
        //调整2级列表，把用户所在的组放到第一级
        if (code >= 10 && TextUtils.equals(String.valueOf(code), entity.code)) {
          if (mockTaskCraftV2List.size() == 0) {
            mockTaskCraftV2List.add(mockTaskCraftV2);
          } else {
            mockTaskCraftV2List.add(0, mockTaskCraftV2);
          }
        } else {
          mockTaskCraftV2List.add(mockTaskCraftV2);
        }
      }

    }
    //endregion

    if (!StringUtils.isListEmpty(paramTechnologies)) {
      TaskCraftInfo.DataEntity.CraftInfoEntity entity = new TaskCraftInfo.DataEntity.CraftInfoEntity();
      entity.name = activity.getString(R.string.commontechnology);
      entity.code = CipherUtil.decodeXorUtf8(new byte[]{});
      MockTaskCraftV2 mockTaskCraftV2 = new MockTaskCraftV2(entity, activity.groupCraftsByTag(paramTechnologies));
      if (mockTaskCraftV2List.size() == 0) {
        mockTaskCraftV2List.add(mockTaskCraftV2);
      } else {
        mockTaskCraftV2List.add(0, mockTaskCraftV2);
      }
    }
    //endregion

    //region 对齐工艺统一签到的Flag
    Map<String, ArrayList<CraftStruct>> craftMap = new HashMap<String, ArrayList<CraftStruct>>();
    for (int i = 0; i < mockTaskCraftV2List.size(); i++) {
      MockTaskCraftV2 mock = mockTaskCraftV2List.get(i);
      ArrayList<CraftStruct> crafts = mock.crafts;
      for (int j = 0; j < crafts.size(); j++) {
        CraftStruct mockItem = crafts.get(j);
        String tagName = mockItem.tagName;
        if (TextUtils.isEmpty(tagName)) continue;
        if (!craftMap.containsKey(tagName)) {
          ArrayList<CraftStruct> mockItemsTagTag = new ArrayList<>();
          mockItemsTagTag.add(mockItem);
          craftMap.put(tagName, mockItemsTagTag);
        } else {
          craftMap.get(tagName).add(mockItem);
        }
      }
    }
    // Second pass links crafts whose tag occurs more than once: each one with no related crafts
    // gets the shared list for its tag. Example: tag "T" in groups A and B gives a two-item list
    // set on both items, while a tag seen once is skipped.
    for (int i = 0; i < mockTaskCraftV2List.size(); i++) {
      MockTaskCraftV2 mock = mockTaskCraftV2List.get(i);
      ArrayList<CraftStruct> crafts = mock.crafts;
      for (int j = 0; j < crafts.size(); j++) {
        CraftStruct mockItem = crafts.get(j);
        String tagName = mockItem.tagName;
        if (TextUtils.isEmpty(tagName)) continue;
        ArrayList<CraftStruct> mockItemsTagTag = craftMap.get(tagName);
        if (mockItemsTagTag.size() <= 1) continue;
        //说明有多个选项，需要相互关联
        for (int k = 0; k < mockItemsTagTag.size(); k++) {
          CraftStruct modItem2 = mockItemsTagTag.get(k);
          if (modItem2.isRelatedCraftEmpty()) modItem2.setRelatedCrafts(mockItemsTagTag);
        }
      }
    }
    //endregion

    activity.listener.indexCrafts(new ArrayList<>(mockTaskCraftV2List));//可单独设置的可配置工艺
    activity.adapterData.addAll(mockTaskCraftV2List);
    activity.adapter.notifyDataSetChanged();
    activity.container.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onFailure(Exception e) {

  }
}
