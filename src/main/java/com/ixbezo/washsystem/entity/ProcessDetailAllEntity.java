/*
 * Pairs a process's main record with its child records for a detail list, decides which rows the
 * current user may edit, and checks or adjusts start quantities. The UserSession current user
 * decides ownership, and the static helpers scan whole lists. childRows folds the children behind
 * the last child once there are at least FOLD_THRESHOLD of them, reading the expanded flag set by
 * the UI.
 */
package com.ixbezo.washsystem.entity;

import text.TextAppender;

import com.ixbezo.washsystem.listener.Quantilize;

import app.util3.UserSession;

import android.text.TextUtils;
import android.util.Log;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.List;

public class ProcessDetailAllEntity extends BaseSeletable implements Quantilize {

    /**
     * Number of children needed before folding: with 3 children childRows can fold, with 2 it
     * returns them all.
     */
    public static final int FOLD_THRESHOLD = 3;
    public ArrayList<ProcessDetailChildEntity> itemChildInfo;
    public ProcessDetailEntity itemMajorInfo;
    public boolean expanded; // UI 状态：是否展开

    public ProcessDetailAllEntity() {
        this.expanded = false;
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * 判断当前工序是否可进行交互（支持编辑,扫码枪等输入法处理）
     */
    public boolean isAllowerUserInteract(){
        // Editable when colorFlag is 1 and the process was submitted under the current user's
        // name, or when colorFlag is 0 and the start quantity is nonzero. Any other colorFlag
        // gives false. itemMajorInfo must not be null.
        return (itemMajorInfo.colorFlag == 1 && isCraftSubmitedByMe()) || (itemMajorInfo.colorFlag == 0 && itemMajorInfo.startQuantity != 0);
    }

    public boolean isCraftSubmited() {
        return !TextUtils.isEmpty(itemMajorInfo.employeeName);
    }

    /**
     * Without a logged-in user the name stays empty. That matches nothing, because a submitted
     * process has a non-empty employee name.
     */
    public boolean isCraftSubmitedByMe() {
        UserEntity entity = UserSession.getCurrentUser();
        String currentUserName = "";
        if(null != entity)
            currentUserName = entity.employeeName;

        return isCraftSubmited() && currentUserName.equals(itemMajorInfo.employeeName);
    }

    /**
     * 是否显示提交按钮
     */
    public static boolean hasItemToSubmitShow(ArrayList<ProcessDetailAllEntity> allEntities) {
        // Stops at the first editable entry; an empty list gives false.
        for (int i = 0; i < allEntities.size(); i++) {
            boolean hasCraftToEdit =  allEntities.get(i).isAllowerUserInteract();
            if (hasCraftToEdit)
                return true;
        }
        return false;
    }

    /**
     * 判断所有数据的开始数量是否一致
     */
    public static boolean checkModelQuantitySame(ArrayList<ProcessDetailAllEntity> allEntities) {
        // Gathers distinct start quantities and returns false as soon as a second one appears; an
        // empty list stays true. For quantities 5, 5, 3 the list grows to [5] and then [5, 3], and
        // the check fails at the third entry.
        boolean isAllValid = true;
        ArrayList<Integer> validQty = new ArrayList<>();
        for (int i = 0; i < allEntities.size(); i++) {
            ProcessDetailAllEntity entity = allEntities.get(i);
            int quantity = entity.itemMajorInfo.startQuantity;
            boolean find = false;
            for (int j = 0; j < validQty.size(); j++) {
                Integer validQtyEntity = validQty.get(j);
                if (validQtyEntity == quantity) {
                    find = true;
                    break;
                }
            }
            if (!find)
                validQty.add(quantity);
            isAllValid = validQty.size() == 1;
            if (!isAllValid)
                return isAllValid;
        }

        return isAllValid;
    }

    @Override
    public void setQuantity(int quantity) {
        // Writes straight into the main record, then logs the process name, employee, new quantity
        // and this object's hash code.
        itemMajorInfo.startQuantity = quantity;
        Log.w(CipherUtil.decodeXorUtf8(new byte[]{}), itemMajorInfo.craftName + CipherUtil.decodeXorUtf8(new byte[]{}) + itemMajorInfo.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + itemMajorInfo.startQuantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.hashCode());
    }

    /**
     * 条码数量同步完成后，需要缓存进行二次校验
     */
    public void syncBarcodeQuantity(String cachedQty) {
        // Only an all-digit string is parsed, so blank, negative or signed text is ignored. A
        // digit string beyond int range makes parseInt throw. The start quantity can shrink but
        // never grow: 10 with a cached 8 becomes 8, and 10 with a cached 12 stays 10.
        if (!TextUtils.isEmpty(cachedQty)) {
            boolean digitCheckSucc = TextUtils.isDigitsOnly(cachedQty);

            if (digitCheckSucc) {
                int cachedQty2Int = Integer.parseInt(cachedQty);
                //取当前数量与缓存数量中较小的
                itemMajorInfo.startQuantity = Math.min(itemMajorInfo.startQuantity, cachedQty2Int);
            }
        }
    }

    public void checkSelected(String formulaChar) {
        // Builds a search key from craftCode with TextAppender and a decoded suffix, and marks
        // this entry selected only when formulaChar contains that key. An empty or null formula
        // leaves the selection untouched.
        if(TextUtils.isEmpty(formulaChar))
            return;
        String codeToCheck = this.itemMajorInfo.craftCode;
        StringBuilder builder = new StringBuilder();
        TextAppender.append(new byte[]{86}, builder, codeToCheck);
        this.setSelected(formulaChar.contains(builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).toString()));
    }

    public boolean foldable() {
        return null != itemChildInfo && itemChildInfo.size() >= FOLD_THRESHOLD;
    }

    public List<ProcessDetailChildEntity> childRows(String EXPAND_COLLASPE_TEXT) {

        // Null or empty child lists come back unchanged. Without folding, the last child's
        // actionText is cleared and the list is returned as is. With folding, the last child
        // becomes the toggle row carrying the given text. Collapsed returns only that row;
        // expanded returns the other children and then the toggle. For example, 4 children
        // expanded gives children 0 to 2, then child 3.
        if (null == itemChildInfo || itemChildInfo.isEmpty())
            return itemChildInfo;

        int lastIdx = itemChildInfo.size() - 1;
        if (!foldable()) {
            itemChildInfo.get(lastIdx).actionText = null;
            return itemChildInfo;
        }

        ProcessDetailChildEntity action = itemChildInfo.get(lastIdx);
        action.actionText = EXPAND_COLLASPE_TEXT;

        // expanded = true：子列表 + 按钮 ; expanded = false：仅按钮
        ArrayList<ProcessDetailChildEntity> rows = new ArrayList<>(
                expanded ? itemChildInfo.size() : 1
        );
        if (expanded) {
            rows.addAll(itemChildInfo.subList(0, lastIdx));
        }
        rows.add(action);
        return rows;
    }
}
