/*
 * A submitted rework step shown as one text line. getString joins task number, client number and
 * client name as one group, and craft name, end quantity and start time as a second. The four
 * column getters all return null, so its content comes only from getString and item type 2.
 */
package com.ixbezo.washsystem.entity.reworksubmit;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class ReworkSubmitPiece extends BaseSeletable implements Tablizable {

    public int ID;
    public String TaskNo;
    public String ClientName;
    public String ClientNo;
    public int CraftID;

    public String CraftName;
    public int EndQuantity;
    public String StartTime;

    @Override
    public String getString() {
        // The linking string between the two groups is always added, whatever each separate join
        // returns.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), TaskNo, ClientNo, ClientName) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), CraftName, EndQuantity, StartTime);
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        return null;
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
