/*
 * Turns the reply of loadTaskCraftInfo into the craft groups MakeProcess lists. On success it
 * merges the returned task-craft list into the given TaskCraftInfo and splits its crafts into
 * single (type 1) and grouped (type 2) sets. It marks the crafts the task already has and builds
 * one MockTaskCraftV2 per single code that matches a group, adding a usual-crafts group in front
 * when any craft is usual. It then links CraftStructs that share a tag name across groups and
 * appends everything to the activity's mockCrafts. On failure it offers retry or leaving through
 * the two confirm listeners.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.base.BaseTaskCraftInfoListResultDone;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListDataDone;

import callback.ResponseCallback;
import com.quatatia.datastructure.RanArrayMap;
import app.util3.UserSession;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TaskCraftLoadCallback extends ResponseCallback<BaseTaskCraftInfoListResultDone> {
    public final MakeProcess activity;
    public final TaskCraftInfo taskInfo;
    /**
     * The task number the request was made with; the retry listener sends it again.
     */
    public final String keyword;

    public TaskCraftLoadCallback(MakeProcess activity, Type type, TaskCraftInfo taskInfo, String keyword) {
        super(type);
        this.activity = activity;
        this.taskInfo = taskInfo;
        this.keyword = keyword;
    }

    /**
     * Any request failure opens a two-button dialog whose message ends with the exception's
     * localized text: positive retries through RetryOnConfirmListener, negative closes the page
     * through FinishOnConfirmListener.
     */
    @Override
    public final void onFailure(Exception e) {
        Context context = activity;
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
        builder.setTitle(2131952287);
        builder.message = context.getString(2131952929) + CipherUtil.decodeXorUtf8(new byte[]{}) + e.getLocalizedMessage();
        builder.setPositiveText(2131952925);
        builder.setNegativeText(2131952992);
        builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(2131099745));
        builder.onPositive = new RetryOnConfirmListener(this);
        builder.onNegative = new FinishOnConfirmListener(this);
        builder.show();
    }

    @Override
    public final void onSuccess(BaseTaskCraftInfoListResultDone data) {
        TaskCraftInfo toQuery = taskInfo;
        // A null reply or null data keeps the task-craft list taskInfo already holds.
        if (data != null) {
            SimpleTaskInfoListDataDone temp = data.data;
            if (temp != null) {
                toQuery.data.TaskCraftInfo = temp.TaskCraftInfo;
            }
        }

        int tagOrder = MakeProcess.DEFAULT_INDEX;

        MakeProcess context = activity;
        context.getClass();
        // The shared static counter is reset before the marking loop below raises it to the
        // highest serial number.
        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
        List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos = toQuery.data.CraftInfo;
        StringUtils.isListEmpty(craftInfos);
        // Every craft starts unselected; only the task's recorded crafts are selected again,
        // through autoSetSelect below.
        for (int i = 0; i < craftInfos.size(); i++) {
            craftInfos.get(i).setSelected(false);
        }

        RanArrayMap singleCraftsTagMap = new RanArrayMap<>();
        RanArrayMap groupCraftsTagMap = new RanArrayMap<>();
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> usualCrafts = new ArrayList<>();
        // singleCrafts and allCrafts are replaced by new lists on each success.
        context.singleCrafts = new ArrayList();
        context.allCrafts = new ArrayList();

        for (int i = 0; i < craftInfos.size(); i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity pre = craftInfos.get(i);
            // Type-1 crafts are keyed by code and the first per code is kept; a later duplicate
            // replaces it only when a type-2 group with that code as its typeName was seen earlier
            // in the list.
            if (pre.type == 1) {
                String tagName = pre.code;
                if (!singleCraftsTagMap.containsKey(tagName)) {
                    singleCraftsTagMap.put(tagName, pre);
                } else {
                    int index = groupCraftsTagMap.indexOfKey(tagName);
                    if (index >= 0) {
                        singleCraftsTagMap.put(tagName, pre);
                    }
                }
                context.singleCrafts.add(pre);
            } else if (pre.type == 2) {

                // Type-2 crafts are grouped by typeName in first-seen order and added to
                // allCrafts; flagged ones also go to the template set and the usual set.
                String tagName = pre.typeName;
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts2 = null;
                if (!groupCraftsTagMap.containsKey(tagName)) {
                    crafts2 = new ArrayList<>();
                    groupCraftsTagMap.put(tagName, crafts2);
                } else {
                    if (groupCraftsTagMap.containsKey(tagName)) {
                        int index = groupCraftsTagMap.indexOfKey(tagName);
                        if (index >= 0) {
                            crafts2 = (ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>) groupCraftsTagMap.valueAt(index);
                        }
                    }

                }

                if (crafts2 != null) {
                    crafts2.add(pre);
                }
                if (pre.hasTemplateCrafts()) {
                    context.craftSelector.craftInfoEntities.add(pre);

                }
                context.allCrafts.add(pre);

                if (pre.isUsual()) {
                    usualCrafts.add(pre);
                }
            }
        }

        // Each recorded craft is matched by code against allCrafts. It is flagged as first chosen,
        // marked deleted when IsAuto is above zero, and takes the serial number as index.
        // staticIndex ends at the highest one: serials 2, 9, 4 leave it at 9.
        for (TaskCraftInfo.DataEntity.TaskCraftInfoEntity preSelect : toQuery.data.TaskCraftInfo) {
            for (int i = 0; i < context.allCrafts.size(); i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity templeCraftInfo = (TaskCraftInfo.DataEntity.CraftInfoEntity) context.allCrafts.get(i);
                if (TextUtils.equals(templeCraftInfo.code, preSelect.CraftCode)) {
                    templeCraftInfo.isOriginalSelected = true;
                    boolean isAuto = preSelect.IsAuto > 0;
                    templeCraftInfo.isDeleted = isAuto;
                    templeCraftInfo.SerialNumber = preSelect.SerialNumber;
                    templeCraftInfo.ColorFlag = preSelect.ColorFlag;
                    templeCraftInfo.autoSetSelect();
                    int index = templeCraftInfo.index = preSelect.SerialNumber;
                    if (TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex < index) {
                        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = index;
                    }

                    // Any match hides the empty placeholder.
                    context.emptyContainer.setVisibility(View.GONE);
                }

            }
        }

        int count = singleCraftsTagMap.count;
        ArrayList<MockTaskCraftV2> mockCrafts = new ArrayList<>(count);
        // Without a logged-in user the code is 0, so no group is moved to the front.
        int iUserCraftCode = UserSession.getCurrentUser() == null ? 0 : UserSession.getCurrentUser().craftCode;

        for (int i = 0; i < count; i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity single = (TaskCraftInfo.DataEntity.CraftInfoEntity) singleCraftsTagMap.valueAt(i);
            String tag = (String) singleCraftsTagMap.keyAt(i);
            int index = groupCraftsTagMap.indexOfKey(tag);

            // A single craft whose code matches no group's typeName produces no entry.
            if (index >= 0) {
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts2 = (ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>) groupCraftsTagMap.valueAt(index);

                MockTaskCraftV2 mockTaskCraft = new MockTaskCraftV2(single, context.buildCraftStructs(crafts2));
                // A user craft code of 10 or more that equals the single craft's code puts that
                // group first; both branches of the size check insert at the front.
                if (iUserCraftCode >= 10 && TextUtils.equals(String.valueOf(iUserCraftCode), single.code)) {
                    if (mockCrafts.size() == 0) {
                        mockCrafts.add(mockTaskCraft);
                    } else {
                        mockCrafts.add(0, mockTaskCraft);
                    }

                    context.emptyContainer.setVisibility(View.GONE);
                } else {
                    mockCrafts.add(mockTaskCraft);
                }
            }
        }

        // The usual group is inserted last, so it ends up ahead of the user's own group: own D,
        // others E and F, and usual U give U, D, E, F.
        if (!StringUtils.isListEmpty(usualCrafts)) {
            TaskCraftInfo.DataEntity.CraftInfoEntity popularTag = new TaskCraftInfo.DataEntity.CraftInfoEntity();
            popularTag.name = context.getString(2131953260);
            popularTag.code = CipherUtil.decodeXorUtf8(new byte[]{});
            MockTaskCraftV2 popularMockCrafts = new MockTaskCraftV2(popularTag, context.buildCraftStructs(usualCrafts));
            if (mockCrafts.size() == 0) {
                mockCrafts.add(popularMockCrafts);
            } else {
                mockCrafts.add(0, popularMockCrafts);
            }

        }

        // First pass: collect every CraftStruct with a non-empty tag name, across all groups,
        // under that name.
        HashMap<String, ArrayList<CraftStruct>> templeTagMap = new HashMap<>();

        int i;
        int j;
        for (i = 0; i < mockCrafts.size(); i++) {
            MockTaskCraftV2 temple = mockCrafts.get(i);
            ArrayList<CraftStruct> tempCraftInfo2 = temple.crafts;

            for (j = 0; j < tempCraftInfo2.size(); ++j) {
                CraftStruct craftStruct = tempCraftInfo2.get(j);
                String tagName = craftStruct.tagName;
                if (!TextUtils.isEmpty(tagName)) {
                    if (!templeTagMap.containsKey(tagName)) {
                        ArrayList<CraftStruct> tempContainer = new ArrayList<>();
                        tempContainer.add(craftStruct);
                        templeTagMap.put(tagName, tempContainer);
                    } else {
                        templeTagMap.get(tagName).add(craftStruct);
                    }
                }
            }
        }

        // Second pass: when a tag occurs in more than one struct, each of those structs without a
        // related list gets the shared list, itself included. The emptiness check stops later
        // occurrences from replacing it, so tag T in groups 1 and 3 leaves both structs related to
        // [s1, s3].
        for (i = 0; i < mockCrafts.size(); i++) {
            MockTaskCraftV2 temple = mockCrafts.get(i);
            ArrayList<CraftStruct> craftStructs = temple.crafts;

            for (j = 0; j < craftStructs.size(); j++) {
                CraftStruct templeStruct = craftStructs.get(j);
                String tagName = templeStruct.tagName;
                if (!TextUtils.isEmpty(tagName)) {
                    ArrayList<CraftStruct> sameTagCrafts = templeTagMap.get(tagName);
                    if (sameTagCrafts.size() > 1) {
                        for (int i2 = 0; i2 < sameTagCrafts.size(); i2++) {
                            CraftStruct relateStruts = sameTagCrafts.get(i2);
                            if (relateStruts.isRelatedCraftEmpty()) {
                                relateStruts.setRelatedCrafts(sameTagCrafts);
                            }
                        }
                    }
                }
            }
        }

        // craftSelector indexes the groups before they reach the adapter; mockCrafts is the list
        // the adapter was built with, so notifying it shows the new groups.
        context.craftSelector.indexCrafts(mockCrafts);
        context.mockCrafts.addAll(mockCrafts);
        context.adapter.notifyDataSetChanged();
        context.resultContainer.setVisibility(View.VISIBLE);
    }
}
