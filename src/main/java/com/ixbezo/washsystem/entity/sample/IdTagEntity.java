/*
 * Holds a selectable ID and description pair with optional extra text and an integer that
 * setQuantity fills, and offers the description to spinners. It can be converted to a StringIdTag.
 * Equality is loose: a match on either the ID or the description is enough, ignoring case and
 * surrounding spaces.
 */
package com.ixbezo.washsystem.entity.sample;

import com.ixbezo.washsystem.listener.Quantilize;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.StringIdTag;

import app.crypto.CipherUtil;

import spinner.NiceSpinnerItem;

public class IdTagEntity extends BaseSeletable implements NiceSpinnerItem, Quantilize {
    public String Id;
    public String desc;
    public int extraInt;
    public String extraDesc;
    public String other;

    /**
     * getName and setName read and write desc, which is the same field that getString returns.
     */
    public String getName() {
        return desc;
    }

    public void setName(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object obj) {
        //编码或名称相同即视为相等
        if (obj == null || getClass() != obj.getClass()) return false;
        if (this == obj) return true;
        IdTagEntity theOther = (IdTagEntity) obj;
        // Both sides need a non-null Id and desc because trim is called on them directly. Id is
        // compared first, and when it matches desc is not evaluated, so ("A01","Shirt") equals ("
        // a01 ","Pants").
        return TextUtils.equals(Id.trim().toLowerCase(), theOther.Id.trim().toLowerCase()) || TextUtils.equals(desc.trim().toLowerCase(), theOther.desc.trim().toLowerCase());
    }

    public IdTagEntity(String id, String desc) {
        this.Id = id;
        this.desc = desc;
    }

    @Override
    public String getString() {
        return desc;
    }

    @Override
    public int hashCode() {
        int result;
        // The hash is 31 times Id's hash plus desc's hash, taken from the raw, untrimmed strings.
        result = Id.hashCode();
        result = 31 * result + desc.hashCode();
        return result;
    }

    public String getCode() {
        return Id;
    }

    @Override
    public String toString() {
        // After the two-argument constructor extraDesc is null, and string concatenation then
        // writes the text null.
        return CipherUtil.decodeXorUtf8(new byte[]{}) + Id + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + desc + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + extraDesc +
                "'}";
    }

    @Override
    public void setQuantity(int quantity) {
        // The Quantilize quantity is stored in extraInt rather than in a field of its own.
        this.extraInt = quantity;
    }

    public IdTagEntity(String id, String desc, String extraDesc) {
        this.Id = id;
        this.desc = desc;
        this.extraDesc = extraDesc;
    }

    public StringIdTag toStringIdTag() {
        StringIdTag stringIdTag = new StringIdTag();
        // Copies the ID into idString and the description into name; extraInt, extraDesc and other
        // are not carried over.
        stringIdTag.idString = Id;
        stringIdTag.name = desc;
        return stringIdTag;
    }
}
