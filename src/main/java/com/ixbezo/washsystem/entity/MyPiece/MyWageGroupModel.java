/*
 * Holds one grouped wage row keyed by cCode and sGuid, with qty, price and amt kept as text, and
 * shows it as a Tablizable row of item type 2. Column 1 joins the two names. Column 2 and
 * getString build the same quantity, price and amount text, leaving price out when it is empty and
 * using an empty string for an empty amt. Columns 3 and 4 are empty strings. Equality accepts
 * another group or a MyWageModel with matching keys.
 */
package com.ixbezo.washsystem.entity.MyPiece;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.RepairQuery.MyPieceModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.Objects;

public class MyWageGroupModel extends BaseSeletable implements Tablizable {

    public String cCode;
    public String sGuid;
    public String cName;
    public String sName;
    public String qty;
    public String price;
    public String amt;
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        return cName + CipherUtil.decodeXorUtf8(new byte[]{}) + sName;
    }

    @Override
    public String getColumn2() {
        // With an empty price, qty alone goes through ActionHandler.appendTwo with an empty second
        // part; otherwise qty and price are joined by the CipherUtil-decoded string. The amount
        // part is then appended after another decoded string.
        return (TextUtils.isEmpty(price) ? ActionHandler.appendTwo(new StringBuilder(),qty,"") : qty + CipherUtil.decodeXorUtf8(new byte[]{}) + price) + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(amt)? "" : amt);
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public String getString() {
        return StringUtils.joinNonEmptyWith(  CipherUtil.decodeXorUtf8(new byte[]{}),cName,sName,TextUtils.isEmpty(price) ? ActionHandler.appendTwo(new StringBuilder(),qty,"") : qty  +  CipherUtil.decodeXorUtf8(new byte[]{}) + price , TextUtils.isEmpty(amt)? "" : amt);
    }

    @Override
    public boolean equals(Object obj) {
        // 如果两者是同一对象，直接返回true
        if (this == obj) {
            return true;
        }

        // A MyWageModel is read through its MyPieceModel type, which declares cCode and sGuid;
        // this branch uses String.equals on this object's keys, while the group branch below uses
        // TextUtils.equals, which treats two nulls as equal.
        if (obj instanceof MyWageModel) {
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
        // Uses the same two keys as equals, so a group and a MyWageModel sharing keys also share a
        // hash.
        return Objects.hash(cCode, sGuid);

    }
}
