/*
 * Completion summary row shown in a table. It gives four column strings per employee and craft and
 * reports item type 2.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class Complete2Entity extends BaseSeletable implements Tablizable {
    public String employeeName;
    public String craftCodeName;
    public String styleName;
    public int quantity;
    public String employeeGuid;
    public String craftCode;
    public int danShu;

    public int cType;

    /**
     * Only cType 1 counts as new; any other value, including the default 0, does not.
     */
    public boolean isNew() {
        return cType == 1;
    }

    @Override
    public String getColumn1() {
        return employeeName;
    }

    @Override
    public String getColumn2() {
        // With no style only the craft name is shown; otherwise both are formatted together.
        if(TextUtils.isEmpty(styleName)) return craftCodeName;
        return String.format(CipherUtil.decodeXorUtf8(new byte[]{}),craftCodeName,styleName);
    }

    @Override
    public String getColumn3() {
        // Count and quantity are formatted through patterns from CipherUtil.
        return String.format(CipherUtil.decodeXorUtf8(new byte[]{}),danShu);
    }

    @Override
    public String getColumn4() {
        return String.format(CipherUtil.decodeXorUtf8(new byte[]{}),quantity);
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getString() {
        return null;
    }

}
