/*
 * Holds one task-and-craft row of the average screen, with text builders for list rows, dialog
 * titles and compare keys. Selection lives in isSelect and is reached by both the
 * isChecked/setChecked pair and the isSelected/setSelected pair, so either interface sees the same
 * state.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.selection.CheckableItem;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class AverageEntity extends BaseSeletable implements Serializable, CheckableItem, CompareString {
    public boolean isSelect;
    public int ID;
    public String TaskNo;
    public String CraftCode;
    public String CraftID;
    public String CraftCodeName;
    public int EndQuantity;
    public int Quantity;
    public int ColorFlag;
    public String EmployeeName;
    public String StartTime;
    public String ClientNo;
    public String ClientName;
    public String StyleName;
    public String ClassName;
    public double price;
    public String StyleGuid;
    /**
     * Decoded per instance when the object is built, then placed between the fields in getString.
     */
    String separator = CipherUtil.decodeXorUtf8(new byte[]{});
    @Override
    public String getString() {
        // Plain concatenation is used, so a null field shows as "null" in the joined text.
        return TaskNo + separator + ClientName + separator + ClientNo + separator + StyleName + separator + CraftCodeName + separator + EndQuantity + separator + StartTime;//单号，客户 厂号 款名，工序,数量,截单时间，
    }

    public String craftName;

    @Override
    public String getCompareString() {
        // The key joins CraftCode and StyleGuid, so two rows match only when both craft and style
        // match.
        return CraftCode + CipherUtil.decodeXorUtf8(new byte[]{}) + StyleGuid;
    }

    public String getCompareString(boolean equalStyle) {
        // With equalStyle true only CraftCode counts, so rows of different styles but the same
        // craft share a key.
        if (equalStyle) return CraftCode;
        return CraftCode + CipherUtil.decodeXorUtf8(new byte[]{}) + StyleGuid;
    }

    public String divideString;
    public String getDialogTitle() {
        // Two groups built by StringUtils.joinNonEmptyWith, task and client first, then craft name
        // and end quantity, with a decoded text between them.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), TaskNo, ClientName, ClientNo) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), CraftCodeName, EndQuantity);
    }

    @Override
    @Deprecated
    public boolean isChecked() {
        return isSelect;
    }

    @Deprecated
    public void setChecked(boolean checked) {
        isSelect = checked;
    }

    @Override
    public boolean isSelected() {
        // Goes through the deprecated pair so both interfaces read and write the one isSelect
        // field.
        return isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        setChecked(selected);
    }
}
