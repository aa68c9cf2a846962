/*
 * Models a group of app functions that holds subgroups of function items. Its static methods load,
 * filter and save that data through the user session. loadFunctionInfo reads the cached JSON and
 * drops it when the stored app key differs from the current one, then
 * getNewFunctionDescsByJsonString parses it with the shared Gson. actionHasClassfiedFunctions
 * keeps only items allowed by the server data, the local page table and a per-user rule, drops
 * empty groups, and assigns icons and colors. saveUserFunctionInfo writes the values that a later
 * load reads and compares.
 */
package com.ixbezo.washsystem.entity;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.PrefsUtil;
import app.util3.ThemeValues;
import app.util3.UserSession;

import prefs.PrefKeys;
import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.ui.base.PageRouter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class NewFunctionDesc extends BaseSeletable {
    public int classID;
    public String className;
    public ArrayList<FunctionSubDesc> classList;
    /**
     * Set by actionHasClassfiedFunctions from the group's position in the filtered list.
     */
    public int color;

    @Nullable
    public static ArrayList<NewFunctionDesc> getNewFunctionDescsByJsonString(String jsonString) {
        Type listType = new TypeToken<ArrayList<NewFunctionDesc>>() {
        }.getType();
        ArrayList<NewFunctionDesc> newFunctionDesc = new ArrayList<>();
        try {
            newFunctionDesc = (ArrayList<NewFunctionDesc>) GsonHolder.getGson().fromJson(jsonString, listType);
        } catch (com.google.gson.JsonParseException ex) {
            // 解析失败时返回空列表
        }
        return newFunctionDesc;
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * With a cached string and no stored key, the current app key is stored and the cache is still
     * parsed. A stored key that equals PrefsUtil.getAppKey() also keeps the cache. A different key
     * resets the settings and blanks the string, and a missing cache blanks it too, so both of
     * those paths parse an empty string and get null back.
     */
    public static ArrayList<NewFunctionDesc> loadFunctionInfo() {
        int version = PrefsUtil.version;
        String jsonString = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (!TextUtils.isEmpty(jsonString)) {
            String appKey = UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), null);
            if(TextUtils.isEmpty(appKey)){
                //appkey没有存储，填入appkey
                UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), PrefsUtil.getAppKey());
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(PrefsUtil.getAppKey()));
            } else if(!appKey.equals(PrefsUtil.getAppKey())){
                //appkey不相等时重置设置，并且不使用本地缓存的功能信息
                PrefsUtil.resetSettings();
                jsonString = "";
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + appKey + CipherUtil.decodeXorUtf8(new byte[]{}) + PrefsUtil.getAppKey());
            }
        }else{
            jsonString = "";
        }

        return getNewFunctionDescsByJsonString(jsonString);
    }

    /**
     * Builds one standalone group with classID 999999999, holding one subgroup with subID 1 and
     * one item with ID 990. Every name and text comes from a decoded constant.
     */
    public static NewFunctionDesc mock9999() {
        NewFunctionDesc desc = new NewFunctionDesc();
        desc.classID = 999999999;
        desc.className = CipherUtil.decodeXorUtf8(new byte[]{});
        desc.classList = new ArrayList<>();
        FunctionSubDesc subDesc = new FunctionSubDesc();
        subDesc.subID = 1;
        subDesc.subName = CipherUtil.decodeXorUtf8(new byte[]{});
        subDesc.sublist = new ArrayList<>();
        FunctionSubListItemDesc desc2 = new FunctionSubListItemDesc();
        desc2.ID = 990;
        desc2.FunctionName = CipherUtil.decodeXorUtf8(new byte[]{});
        desc2.FunctionTitle = CipherUtil.decodeXorUtf8(new byte[]{});
        desc2.FunctionMemo = CipherUtil.decodeXorUtf8(new byte[]{});
        subDesc.sublist.add(desc2);
        desc.classList.add(subDesc);
        return desc;
    }


    /**
     * Works in two passes over the same groups. The first pass collects items that pass all three
     * checks. The second rebuilds each group from that collection, so the objects inside
     * newFunctionDescs are changed as well.
     */
    public static void actionHasClassfiedFunctions(String data, ArrayList<NewFunctionDesc> newFunctionDescs, ArrayList<NewFunctionDesc> classFiledDescs) {
        //先挑选出后台传来的所有数据，之后逐个检测是否包含该functionID，只有包含的数据返回
        ArrayList<FunctionSubListItemDesc> allSublist = new ArrayList<>();
        for (int i = 0; i < newFunctionDescs.size(); i++) {
            NewFunctionDesc newFunctionDesc = newFunctionDescs.get(i);
            ArrayList<FunctionSubDesc> classList = newFunctionDesc.classList;
            for (FunctionSubDesc subDesc : classList) {
                ArrayList<FunctionSubListItemDesc> sublist = subDesc.sublist;
                for (int j = 0; j < sublist.size(); j++) {
                    FunctionSubListItemDesc subListItemDesc = sublist.get(j);
                    int functionID = subListItemDesc.ID;
                    // This is a plain substring test on data, using the ID placed between two
                    // decoded markers.
                    boolean backEndContaninsFunctionID = data.contains(CipherUtil.decodeXorUtf8(new byte[]{86}) + functionID + CipherUtil.decodeXorUtf8(new byte[]{}));
                    // The item needs an entry in PageRouter.titleResIds for its ID. Without one it
                    // is left out even if the server lists it.
                    boolean localContaninsFunctionID = PageRouter.titleResIds.indexOfKey(functionID) >= 0;
                    boolean functionSplit = functionSplit(functionID);

                    if (backEndContaninsFunctionID && localContaninsFunctionID && functionSplit) {
                        allSublist.add(subListItemDesc);
                    }
                }
            }

        }
        ArrayList<NewFunctionDesc> filteredDesc = new ArrayList<>();
        // Each subgroup's sublist is replaced by only the collected items. Subgroups left empty
        // are dropped, and groups with no subgroups left are dropped.
        for (int i = 0; i < newFunctionDescs.size(); i++) {
            NewFunctionDesc newFunctionDesc = newFunctionDescs.get(i);
            ArrayList<FunctionSubDesc> classList = newFunctionDesc.classList;
            //替换classList为过滤后的新的classList
            ArrayList<FunctionSubDesc> filteredClassList = new ArrayList<>();
            for (FunctionSubDesc subDesc : classList) {
                ArrayList<FunctionSubListItemDesc> newSubLists = new ArrayList<>();
                ArrayList<FunctionSubListItemDesc> sublist = subDesc.sublist;
                for (int j = 0; j < sublist.size(); j++) {
                    FunctionSubListItemDesc subListItemDesc = sublist.get(j);
                    if (allSublist.contains(subListItemDesc)) {
                        newSubLists.add(subListItemDesc);
                    }
                }
                subDesc.sublist = newSubLists;//被后台过滤
                if (!StringUtils.isListEmpty(newSubLists)) {
                    //只有功能列表不是空的时候才有新的列表加入
                    filteredClassList.add(subDesc);
                }
            }
            newFunctionDesc.classList = filteredClassList;
            //只有不是空的大分类才加入
            if (!StringUtils.isListEmpty(filteredClassList)) {
                filteredDesc.add(newFunctionDesc);
            }
        }
        //添加icon
        for (int i = 0; i < allSublist.size(); i++) {
            FunctionSubListItemDesc desc = allSublist.get(i);
            // Icons cycle through the first 25 entries of PageRouter.iconResIds in collection
            // order. For example, items 0 and 25 both get index 0, and item 26 gets index 1.
            int index = i % 25;
            desc.iconRes = PageRouter.iconResIds[index];
        }
        // Any earlier contents of the caller's output list are replaced.
        classFiledDescs.clear();
        classFiledDescs.addAll(filteredDesc);

        for (int i = 0; i < classFiledDescs.size(); i++) {
            // The fraction grows with position and never reaches 1. With 4 groups it is 0, 0.25,
            // 0.5 and 0.75, each passed to PercentCalculator.getCurrentColor with two ThemeValues
            // values. The loop body never runs for an empty list, so there is no division by zero.
            float per = (float) i / (classFiledDescs.size() * 1.0f);
            int color = PercentCalculator.getCurrentColor(per, ThemeValues.paddingMedium, ThemeValues.strokeWidth);
            classFiledDescs.get(i).color = color;
        }
    }

    /**
     * 判断功能是否对当前用户显示
     *
     * @param functionID 功能ID
     * @return true显示，false隐藏
     */
    private static boolean functionSplit(int functionID) {
        UserEntity currentUser = UserSession.getCurrentUser();
        // Without a current user, craftCode stays 0 and takes the below-10 branch.
        int craftCode = 0;
        if (currentUser != null) {
            craftCode = currentUser.craftCode;
        }
        //用户编号小于10时，列表中的功能隐藏
        if (craftCode < 10) {
            // Below 10, an ID is hidden only when its marker-wrapped form appears in a fixed
            // decoded list. A craftCode of 10 or more, or an ID not in that list, returns true.
            String open = CipherUtil.decodeXorUtf8(new byte[]{});
            String functionClose = CipherUtil.decodeXorUtf8(new byte[]{86}) + functionID + CipherUtil.decodeXorUtf8(new byte[]{});
            if (open.contains(functionClose)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when handleFuncInfo() is empty. Otherwise it writes five entries: the function
     * info, the current app key, the server mobileVer as text, the app key again, and the device
     * language code under PrefKeys.languageKey.
     */
    public static void saveUserFunctionInfo(UserEntity userEntity) {
        String handleFuncInfo = userEntity.handleFuncInfo();
        int serverVer = userEntity.mobileVer;
        if (!TextUtils.isEmpty(handleFuncInfo)) {
            int version = PrefsUtil.version;
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), handleFuncInfo);
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), PrefsUtil.getAppKey());
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(serverVer));
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), PrefsUtil.getAppKey());
            UserSession.putString2(PrefKeys.languageKey, DeviceInfo2.getLanguageCode(AppUpdater.getContext()));
        }
    }

}
