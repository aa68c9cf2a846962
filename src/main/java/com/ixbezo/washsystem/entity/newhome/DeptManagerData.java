/*
 * Holds the waiting and finished summaries plus a chart list, and derives from them a two-entry
 * list, chart JSON, the current selection and a function menu. descedList formats both summaries
 * through autoDesc each time it runs, and getSelectedData and setChecked both call it, so every
 * selection query reformats them first. The selection flag lives on the two summary objects
 * themselves, not in this class.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import app.util3.UserSession;

import app.json.GsonHolder;

import com.ixbezo.washsystem.entity.UserEntity;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeptManagerData {
    public DeptManagerWaitFinishData wait;
    public DeptManagerWaitFinishData finish;
    public ArrayList<RSDetailItem> five;

    /**
     * wait and finish must both be non-null, or the autoDesc calls throw NullPointerException;
     * selectWait can only set wait's flag, never clear it.
     */
    public ArrayList<DeptManagerWaitFinishData> descedList(boolean selectWait) {
        ArrayList<DeptManagerWaitFinishData> result = new ArrayList<>();
        wait.autoDesc(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), true);
        if (selectWait) {
            wait.setSelected(true);
        }
        result.add(wait);
        finish.autoDesc(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), true);
        result.add(finish);
        return result;
    }


    /**
     * A null or empty list gives ""; otherwise each item's name is overwritten in place with the
     * same fixed text before the list is serialized, so the change stays in five afterwards.
     */
    public String fiveToChartString() {
        if (StringUtils.isListEmpty(five)) {
        } else {

            for (RSDetailItem item : five) {
                item.name = CipherUtil.decodeXorUtf8(new byte[]{});
            }
            return GsonHolder.getGson().toJson(five);
        }
        return "";
    }

    public DeptManagerWaitFinishData getSelectedData() {
        ArrayList<DeptManagerWaitFinishData> data = descedList(false);
        DeptManagerWaitFinishData result = null;

        // The loop keeps the last selected entry, so if both are selected, finish is returned;
        // with neither selected the result is null.
        for (DeptManagerWaitFinishData item : data) {
            if (item.isSelected()) {
                result = item;
            }
        }

        return result;
    }

    /**
     * Both summaries are cleared before data is marked; if data is neither of them, wait and
     * finish both end unselected.
     */
    public void setChecked(DeptManagerWaitFinishData data) {
        if (data == null) {
            return;
        }

        ArrayList<DeptManagerWaitFinishData> ff = descedList(false);
        for (DeptManagerWaitFinishData aa : ff) {
            aa.setSelected(false);
        }

        data.setSelected(true);
    }

    public ArrayList<DeptFunctionItem> getFunctionList() {
        ArrayList<DeptFunctionItem> result = new ArrayList<>();

        UserEntity cu = UserSession.getCurrentUser();
        // Users for whom isCraftCodePiece() holds always get an empty list, as do users without
        // function 145.
        if (cu != null && cu.isCraftCodePiece()) {
            return result;
        } else if (cu != null && cu.isContainFunction(145)) {
            List<String> arouters = Arrays.asList(new String[]{});

            for (int i = 0; i < arouters.size(); ++i) {
                // The first constructor argument becomes arouterUrl, so every entry shares the
                // same route text and takes its name and defaultIndex from its position in
                // arouters.
                DeptFunctionItem item = DeptFunctionItem.item(CipherUtil.decodeXorUtf8(new byte[]{}), arouters.get(i));
                item.defaultIndex = i;
                result.add(item);
            }
        }


        return result;
    }


}
