/*
 * Holds one piece-work detail record keyed by cCode and sGuid. It shows the record as a Tablizable
 * row of item type 2 and acts as a Toggleable whose state is the public isShow flag. Column 1
 * joins task number, employee, style and time; column 2 joins client number, client, cName and
 * qty; column 3 repeats task number, employee and time. getHiddenString trims and joins time,
 * employee and task number. Equality and hashing depend only on the two keys, and a
 * MyPieceGroupModel with the same keys also compares equal.
 */
package com.ixbezo.washsystem.entity.RepairQuery;

import app.util2.StringUtils;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.MyPiece.MyPieceGroupModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.util.Objects;

public class MyPieceModel extends BaseSeletable implements Tablizable , Toggleable {
    public String sTime;
    public String eName;
    public String tNo;
    public String cName;

    public String sName;
    public String cNo;
    public String client;
    public int qty;
    public boolean isShow;
    public String cCode;
    public String sGuid;

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        return tNo + CipherUtil.decodeXorUtf8(new byte[]{}) + eName + CipherUtil.decodeXorUtf8(new byte[]{}) + sName + CipherUtil.decodeXorUtf8(new byte[]{}) + sTime;
    }

    @Override
    public String getColumn2() {
        return cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + client + CipherUtil.decodeXorUtf8(new byte[]{}) + cName + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
    }

    @Override
    public String getColumn3() {
        return tNo + CipherUtil.decodeXorUtf8(new byte[]{}) + eName+ CipherUtil.decodeXorUtf8(new byte[]{})+sTime;
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void toggleState() {
        // Flips isShow, which getToggleState returns, so two calls bring back the starting state.
        isShow = !isShow;
    }

    @Override
    public void preToggleData() {

    }

    public String getHiddenString() {
        return StringUtils.joinTrimmed(sTime, eName, tNo);
    }

    @Override
    public boolean equals(Object obj) {
        // 如果两者是同一对象，直接返回true
        if (this == obj) {
            return true;
        }

        // The instanceof test also admits subclasses such as MyWageModel, which overrides equals
        // with its own rules.
        if (obj instanceof MyPieceModel) {
            MyPieceModel other = (MyPieceModel) obj;

            // 比较关键属性，可根据需要添加更多属性的比较
            return cCode.equals(other.cCode) && sGuid.equals(other.sGuid);
        } else if(obj instanceof MyPieceGroupModel) {
            MyPieceGroupModel other = (MyPieceGroupModel)obj;
            return TextUtils.equals(cCode,other.cCode) && TextUtils.equals(sGuid,other.sGuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two keys as equals, so a piece and a group that share keys also share a
        // hash.
        return Objects.hash(cCode, sGuid);

    }
}
