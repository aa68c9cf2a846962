/*
 * Holds one grouped row of piece data, identified by the cCode and sGuid pair, and shows it as a
 * Tablizable row of item type 2. The two names fill columns 1 and 2, quantity goes through
 * ViewHelper into column 3, and getString joins names and quantity with StringUtils. Equality and
 * hashing use only cCode and sGuid, so two groups with the same keys but different names or
 * quantities count as equal.
 */
package com.ixbezo.washsystem.entity.MyPiece;

import app.util2.StringUtils;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.Objects;

public class MyPieceGroupModel extends BaseSeletable implements Tablizable {

    public String cCode;
    public String sGuid;
    public String cName;
    public String sName;
    public int quantity;
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        return cName;
    }

    @Override
    public String getColumn2() {
        return sName;
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(),"",quantity);
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public String getString() {
        return StringUtils.joinNonEmptyWith(  CipherUtil.decodeXorUtf8(new byte[]{}),cName,sName,quantity);
    }

    @Override
    public boolean equals(Object obj) {
        // 如果两者是同一对象，直接返回true
        if (this == obj) {
            return true;
        }

        // 检查obj是否为null，以及它是否是相同的类类型
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // 强制转换obj为当前类类型
        MyPieceGroupModel other = (MyPieceGroupModel) obj;

        // 比较关键属性，可根据需要添加更多属性的比较
        return cCode.equals(other.cCode) && sGuid.equals(other.sGuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects land in the same hash
        // bucket.
        return Objects.hash(cCode, sGuid);

    }
}
