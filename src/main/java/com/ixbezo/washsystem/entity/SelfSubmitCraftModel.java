/*
 * Describes one craft that can be submitted, with server flags for selection and cancellation, and
 * converts it into a TaskCraftInfo craft entry. SelectFlag is copied into the selection state by
 * syncSelectState or by toCraftInfoEntity, and craftColor checks ColorFlag before it checks that
 * selection state.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class SelfSubmitCraftModel extends BaseSeletable {
    public String CraftCode;
    public int SelectFlag;
    public String CraftCodeName;
    public int ColorFlag;

    public String employeeName;
    public int endQuantity;

    public int craftColor() {
        // ColorFlag 1 takes precedence over selection, so a craft that is both cancelable and
        // selected still gets the first id.
        if (isCancelable()) {
            return 2131100684;
        } else if (isSelected()) return 2131100691;
        return 2131099706;
    }

    @Override
    public String getString() {
        return CraftCodeName;
    }

    public String getSubmitInfo() {
        // Joins CraftCodeName, employeeName and endQuantity with a decoded separator.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),CraftCodeName,employeeName,endQuantity);
    }

    /**
     * 是否需要取消
     */
    public boolean isCancelable() {
        return ColorFlag == 1;
    }

    public void syncSelectState() {
        // isSelected reflects SelectFlag only after this call or a direct setSelected.
        setSelected(SelectFlag == 1);
    }

    public TaskCraftInfo.DataEntity.CraftInfoEntity toCraftInfoEntity() {
        TaskCraftInfo.DataEntity.CraftInfoEntity entity = new TaskCraftInfo.DataEntity.CraftInfoEntity();
        entity.isOriginalSelected = true;
        entity.isDeleted = false;
        entity.SerialNumber = 1;
        entity.ColorFlag = ColorFlag;
        entity.setSelected(SelectFlag == 1);
        entity.name = CraftCodeName;
        entity.code = CraftCode;
        entity.type = 2;
        entity.index = 1;
        // staticIndex is shared by all CraftInfoEntity instances; here it is only raised to 1 when
        // below 1, never lowered.
        if(TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex < 1)TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 1;
        return entity;
    }
}
