/*
 * Splits a flat list of process rows into groups and builds the rows a list adapter shows for each
 * group. The of method starts a new group at each bean with a non-blank cName and files the
 * blank-named beans after it as that group's details. rows then emits the anchor followed by
 * either all details or, once FOLD_THRESHOLD details are reached, an expandable fold row. The fold
 * row is built once per group and reused, and its actionText is refreshed on every call.
 */
package com.ixbezo.washsystem.entity.boss;

import app.dialog.ActionHandler;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GxGroup implements Serializable {
    public static final int FOLD_THRESHOLD = 3;
    public NewGxBean anchor;
    public ArrayList<NewGxBean> details = new ArrayList<>();
    public boolean expanded = false;
    private GxFoldBean foldBean;

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static ArrayList<GxGroup> of(List<NewGxBean> source) {
        ArrayList<GxGroup> groups = new ArrayList<>();
        if (source == null) return groups;
        GxGroup currentGroup = null;
        for (NewGxBean bean : source) {
            // Null entries are skipped and do not break the current group.
            if (bean == null) continue;
            if (!isBlank(bean.cName)) {
                currentGroup = new GxGroup();
                currentGroup.anchor = bean;
                groups.add(currentGroup);
            } else if (currentGroup != null) {
                currentGroup.details.add(bean);
            } else {
                currentGroup = new GxGroup();
                currentGroup.anchor = bean;
                groups.add(currentGroup);
            }
        }
        return groups;
    }

    public boolean foldable() {
        return details.size() >= FOLD_THRESHOLD;
    }

    public NewGxBean lastDetail() {
        return ActionHandler.getFromEnd(1, details);
    }

    public GxFoldBean foldRow(Object parent, String actionText) {
        if (foldBean == null) {
            // lastDetail is captured only when the fold row is first built; details added
            // afterwards do not change it.
            foldBean = new GxFoldBean(this, parent, lastDetail());
        }
        foldBean.actionText = actionText;
        return foldBean;
    }

    public ArrayList<MultiItemEntity> rows(Object parent, String actionText) {
        ArrayList<MultiItemEntity> result = new ArrayList<>();
        result.add(anchor);
        if (!foldable()) {
            result.addAll(details);
            return result;
        }
        if (expanded) {
            // When expanded, every detail except the last is listed, because the fold row already
            // shows the last one. For example, four details give anchor, d0, d1, d2, then the fold
            // row.
            int endIndex = details.size() - 1;
            for (int i = 0; i < endIndex; i++) {
                result.add(details.get(i));
            }
        }
        result.add(foldRow(parent, actionText));
        return result;
    }
}
