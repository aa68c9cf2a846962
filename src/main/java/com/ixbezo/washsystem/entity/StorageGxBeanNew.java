/*
 * Shows one craft step's employee, start time and finished quantity, and picks a text color from
 * ColorFlag.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

public class StorageGxBeanNew extends BaseSeletable {
    public int SerialNumber;
    public String CraftCode;
    public int ColorFlag;
    public String EmployeeName;
    public String CraftCodeName;
    public String StartTime;
    public int EndQuantity;

    @Override
    public String getString() {
        // A zero EndQuantity is left out, so only the name and time appear.
        if (this.EndQuantity == 0) {
            return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), EmployeeName, StartTime);
        } else {
            return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), EmployeeName, StartTime, EndQuantity);
        }
    }

    public int getTextColor() {
        // ColorFlag 0 gives the first resource id, 1 the second, and any other value, such as 2 or
        // -1, the third; each call reads the color through AppUpdater's context.
        return AppUpdater.getContext().getResources().getColor(ColorFlag == 0 ? 2131099706 : ColorFlag == 1 ? 2131100659 : 2131099710);
    }
}
