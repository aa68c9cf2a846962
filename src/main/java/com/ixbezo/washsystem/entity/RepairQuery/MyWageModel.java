/*
 * Extends the piece detail row with price and amt, keeping the parent's key fields, toggle state
 * and item type 2. Column 1 puts the style name first, column 2 adds price and amount after qty,
 * and column 3 is an empty string; getHiddenString keeps the parent's order of time, employee and
 * task number. Equality matches another MyWageModel or a MyWageGroupModel by cCode and sGuid;
 * unlike the parent, it does not match a plain MyPieceModel or MyPieceGroupModel.
 */
package com.ixbezo.washsystem.entity.RepairQuery;

import app.util2.StringUtils;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.MyPiece.MyWageGroupModel;

import app.crypto.CipherUtil;

import java.util.Objects;

public class MyWageModel extends MyPieceModel {
    public String price;
    public String amt;

    @Override
    public boolean equals(Object obj) {
        // 如果两者是同一对象，直接返回true
        if (this == obj) {
            return true;
        }

        if (obj instanceof MyWageModel) {
            // The variable keeps the MyPieceModel type because cCode and sGuid are declared there.
            MyPieceModel other = (MyWageModel) obj;

            // 比较关键属性，可根据需要添加更多属性的比较
            return cCode.equals(other.cCode) && sGuid.equals(other.sGuid);
        } else if(obj instanceof MyWageGroupModel) {
            MyWageGroupModel other = (MyWageGroupModel)obj;
            return TextUtils.equals(cCode,other.cCode) && TextUtils.equals(sGuid,other.sGuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cCode, sGuid);

    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String getColumn1() {
        return sName + CipherUtil.decodeXorUtf8(new byte[]{}) + tNo + CipherUtil.decodeXorUtf8(new byte[]{}) + eName + CipherUtil.decodeXorUtf8(new byte[]{}) + sTime;
    }

    @Override
    public String getColumn2() {
        return cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + client + CipherUtil.decodeXorUtf8(new byte[]{}) + cName + CipherUtil.decodeXorUtf8(new byte[]{}) + qty + CipherUtil.decodeXorUtf8(new byte[]{}) + price + CipherUtil.decodeXorUtf8(new byte[]{}) + amt;
    }

    @Override
    public String getColumn3() {
        return "";
    }



    @Override
    public String getHiddenString() {
        return StringUtils.joinTrimmed(sTime, eName,tNo);
    }
}
