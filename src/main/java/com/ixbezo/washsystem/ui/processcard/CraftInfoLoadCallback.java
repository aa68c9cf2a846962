/*
 * Turns the craft-info response for a process card into the grouped craft list shown by
 * MakeProcessInProcessCard. onSuccess first lets craft names and codes passed in the activity's
 * intent replace the task's assigned crafts. It then splits the returned crafts into type 1
 * headers keyed by code and type 2 crafts grouped by type name, and marks the type 2 crafts
 * already assigned to the task. Finally it builds one MockTaskCraftV2 per header that has a group.
 * It writes the activity's dataList, craftInfoEntities, makeProcessHelper and taskCraftInfo, and
 * resets the static CraftInfoEntity.staticIndex. Errors are only shown as a message.
 */
package com.ixbezo.washsystem.ui.processcard;

import app.util3.UserSession;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import com.quatatia.datastructure.RanArrayMap;
import callback.ResponseCallback;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CraftInfoLoadCallback extends ResponseCallback {
   public final MakeProcessInProcessCard activity;

   public CraftInfoLoadCallback(MakeProcessInProcessCard activity) {
      super(TaskCraftInfo.class);
      this.activity = activity;
   }

   @Override
   public final void onError(Exception e) {
      this.activity.showMessage(e);
   }

   @Override
   public final void onSuccess(Object result) {
      TaskCraftInfo info = (TaskCraftInfo) result;
      // When the response or its data is null nothing is changed, and llWork keeps its current
      // visibility.
      if (info != null) {
         if (info.data != null) {
            MakeProcessInProcessCard card = this.activity;
            String craftNames = card.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String craftCodes = card.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            // Names and codes from the intent are split with the same separator and paired by
            // position, and each pair gets its position as SerialNumber. For example, two names
            // and two codes give serial numbers 0 and 1.
            if (!TextUtils.isEmpty(craftNames)) {
               ArrayList<TaskCraftInfo.DataEntity.TaskCraftInfoEntity> passedCrafts = new ArrayList<>();
               String[] names = craftNames.split(CipherUtil.decodeXorUtf8(new byte[]{}));
               String[] codes = craftCodes.split(CipherUtil.decodeXorUtf8(new byte[]{}));
               // If either split is empty or the counts differ, the empty list is still assigned
               // below, so the task is left with no assigned crafts.
               if (!StringUtils.isArrayEmpty(names) && !StringUtils.isArrayEmpty(codes) && names.length == codes.length) {
                  for (int i = 0; i < names.length; i++) {
                     TaskCraftInfo.DataEntity.TaskCraftInfoEntity passed = new TaskCraftInfo.DataEntity.TaskCraftInfoEntity();
                     passed.CraftCodeName = names[i];
                     passed.CraftCode = codes[i];
                     passed.SerialNumber = i;
                     passedCrafts.add(passed);
                  }
               }

               info.data.TaskCraftInfo = passedCrafts;
            }

            int defaultIndex = MakeProcessInProcessCard.DEFAULT_INDEX;
            // staticIndex restarts at zero on each load and later rises to the highest
            // SerialNumber among the matched assigned crafts.
            CraftInfoEntity.staticIndex = 0;
            List<CraftInfoEntity> crafts = info.data.CraftInfo;

            // Every returned craft starts unselected before the assigned ones are marked further
            // down.
            for (int i = 0; i < crafts.size(); i++) {
               crafts.get(i).setSelected(false);
            }

            // Type 2 crafts grouped by type name, type 1 crafts keyed by code
            RanArrayMap typeMap = new RanArrayMap<>();
            RanArrayMap codeMap = new RanArrayMap<>();
            ArrayList<CraftInfoEntity> usualCrafts = new ArrayList<>();
            // These two lists are replaced rather than appended to, while taskCraftInfo further
            // down is appended to.
            card.dataList = new ArrayList<>();
            card.craftInfoEntities = new ArrayList<>();

            for (int i = 0; i < crafts.size(); i++) {
               CraftInfoEntity craft = crafts.get(i);
               int type = craft.type;
               // For type 1 crafts, the first craft with a code is kept. A later one with the same
               // code replaces it only when that code is already a type name in typeMap. Every
               // type 1 craft goes into dataList, and crafts of any other type are skipped
               // entirely.
               if (type == 1) {
                  String code = craft.code;
                  if (!codeMap.containsKey(code)) {
                     codeMap.put(code, craft);
                  } else if (typeMap.indexOfKey(code) >= 0) {
                     codeMap.put(code, craft);
                  }

                  card.dataList.add(craft);
               } else if (type == 2) {
                  String typeName = craft.typeName;
                  ArrayList group;
                  // For type 2 crafts, a group list is created the first time a type name is seen
                  // and reused afterwards. Every type 2 craft goes into craftInfoEntities, and
                  // usual ones are also collected for an extra group.
                  if (!typeMap.containsKey(typeName)) {
                     group = new ArrayList<>();
                     typeMap.put(typeName, group);
                  } else {
                     typeMap.containsKey(typeName);
                     int index = typeMap.indexOfKey(typeName);
                     if (index >= 0) {
                        group = (ArrayList) typeMap.valueAt(index);
                     } else {
                        group = null;
                     }
                  }

                  if (group != null) {
                     group.add(craft);
                  }

                  if (craft.hasTemplateCrafts()) {
                     card.makeProcessHelper.craftInfoEntities.add(craft);
                  }

                  card.craftInfoEntities.add(craft);
                  if (craft.isUsual()) {
                     usualCrafts.add(craft);
                  }
               }
            }

            // Mark the crafts already assigned to the task
            List<TaskCraftInfo.DataEntity.TaskCraftInfoEntity> taskCrafts = info.data.TaskCraftInfo;
            // Each assigned task craft is compared with every type 2 craft by code, so all crafts
            // sharing a code are marked. A craft counts as deleted when IsAuto is above zero, and
            // its index takes the SerialNumber. For example, serial numbers 3 and 7 leave
            // staticIndex at 7.
            if (!StringUtils.isListEmpty(taskCrafts)) {
               for (TaskCraftInfo.DataEntity.TaskCraftInfoEntity taskCraft : taskCrafts) {
                  for (int i = 0; i < card.craftInfoEntities.size(); i++) {
                     CraftInfoEntity craft = card.craftInfoEntities.get(i);
                     if (TextUtils.equals(craft.code, taskCraft.CraftCode)) {
                        craft.isOriginalSelected = true;
                        craft.isDeleted = taskCraft.IsAuto > 0;
                        craft.SerialNumber = taskCraft.SerialNumber;
                        craft.ColorFlag = taskCraft.ColorFlag;
                        craft.autoSetSelect();
                        int serialNumber = taskCraft.SerialNumber;
                        craft.index = serialNumber;
                        if (CraftInfoEntity.staticIndex < serialNumber) {
                           CraftInfoEntity.staticIndex = serialNumber;
                        }
                     }
                  }
               }
            }

            // A group entry is built only for a type 1 code that also appears as a type 2 type
            // name, which pairs the header craft with its group. Codes without such a group are
            // dropped.
            int codeCount = codeMap.size();
            ArrayList<MockTaskCraftV2> mockCrafts = new ArrayList<>(codeCount);
            UserEntity user = UserSession.getCurrentUser();
            int userCraftCode;
            // With no current user the code is 0, which fails the check of 10 or more, so no group
            // is moved to the front.
            if (user == null) {
               userCraftCode = 0;
            } else {
               userCraftCode = user.craftCode;
            }

            for (int i = 0; i < codeCount; i++) {
               CraftInfoEntity craft = (CraftInfoEntity) codeMap.valueAt(i);
               int index = typeMap.indexOfKey((String) codeMap.keyAt(i));
               if (index >= 0) {
                  ArrayList group = (ArrayList) typeMap.valueAt(index);
                  MockTaskCraftV2 mockCraft = new MockTaskCraftV2(craft, card.buildCraftStructs(group));
                  // The current user's own craft goes first
                  if (userCraftCode >= 10 && TextUtils.equals(String.valueOf(userCraftCode), craft.code)) {
                     if (mockCrafts.size() == 0) {
                        mockCrafts.add(mockCraft);
                     } else {
                        mockCrafts.add(0, mockCraft);
                     }
                  } else {
                     mockCrafts.add(mockCraft);
                  }
               }
            }

            // When any usual crafts exist, an extra group is made with a name from a string
            // resource. It is inserted at index 0, ahead of the user's own craft.
            if (!StringUtils.isListEmpty(usualCrafts)) {
               CraftInfoEntity usual = new CraftInfoEntity();
               usual.name = card.getString(2131953260);
               usual.code = CipherUtil.decodeXorUtf8(new byte[]{});
               MockTaskCraftV2 usualMock = new MockTaskCraftV2(usual, card.buildCraftStructs(usualCrafts));
               if (mockCrafts.size() == 0) {
                  mockCrafts.add(usualMock);
               } else {
                  mockCrafts.add(0, usualMock);
               }
            }

            // Link crafts that share a tag name
            HashMap tagGroups = new HashMap<>();

            for (int i = 0; i < mockCrafts.size(); i++) {
               ArrayList<CraftStruct> structs = mockCrafts.get(i).crafts;

               for (int j = 0; j < structs.size(); j++) {
                  CraftStruct struct = structs.get(j);
                  String tagName = struct.tagName;
                  if (!TextUtils.isEmpty(tagName)) {
                     if (!tagGroups.containsKey(tagName)) {
                        ArrayList tagGroup = new ArrayList<>();
                        tagGroup.add(struct);
                        tagGroups.put(tagName, tagGroup);
                     } else {
                        ((ArrayList) tagGroups.get(tagName)).add(struct);
                     }
                  }
               }
            }

            // For a tag shared by more than one struct, each struct in that tag list with no
            // related crafts yet gets the whole list, itself included. Structs that already have
            // related crafts keep them.
            for (int i = 0; i < mockCrafts.size(); i++) {
               ArrayList<CraftStruct> structs = mockCrafts.get(i).crafts;

               for (int j = 0; j < structs.size(); j++) {
                  String tagName = structs.get(j).tagName;
                  if (!TextUtils.isEmpty(tagName)) {
                     ArrayList tagGroup = (ArrayList) tagGroups.get(tagName);
                     if (tagGroup.size() > 1) {
                        for (int k = 0; k < tagGroup.size(); k++) {
                           CraftStruct struct = (CraftStruct) tagGroup.get(k);
                           if (struct.isRelatedCraftEmpty()) {
                              struct.setRelatedCrafts(tagGroup);
                           }
                        }
                     }
                  }
               }
            }

            // The helper indexes the finished list before it is appended to the activity's list,
            // the adapter is refreshed and llWork is shown.
            card.makeProcessHelper.indexCrafts(mockCrafts);
            card.taskCraftInfo.addAll(mockCrafts);
            card.makeProcessAdapter.notifyDataSetChanged();
            card.llWork.setVisibility(View.VISIBLE);

         }
      }
   }
}
