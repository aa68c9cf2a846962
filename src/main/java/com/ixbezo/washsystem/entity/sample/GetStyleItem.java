/*
 * Represents a selectable item built from an ID, a name and a level, and exposes the name as its
 * NiceSpinnerItem string. equals and hashCode both cover all three fields. clone returns a copy of
 * the item, and toStringIdTag turns it into a StringIdTag with the ID as text.
 */
package com.ixbezo.washsystem.entity.sample;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.StringIdTag;

import app.crypto.CipherUtil;

import java.util.Objects;

import java.util.Arrays;

import spinner.NiceSpinnerItem;

public class GetStyleItem extends com.ixbezo.washsystem.entity.BaseSeletable implements Cloneable, NiceSpinnerItem {
    public int classID;
    public String className;
    public int classLevel;

    public GetStyleItem(int classID, String className, int classLevel) {
        this.classID = classID;
        this.className = className;
        this.classLevel = classLevel;
    }

    /**
     * Static two-argument overload that the instance equals below calls to compare names; it is
     * null-safe, so two null names compare equal.
     */
    public static boolean equals(Object o, Object o1) {
        return Objects.equals(o, o1);
    }

    /**
     * Combines the boxed values the way Objects.hash does: with classID 1, a null name and level
     * 0, the result is 31*(31*(31*1+1)+0)+0 = 30752.
     */
    public static int hash(Object... os) {
        return Arrays.hashCode(os);
    }

    @Override
    public String getString() {
        return className;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so items that are equal get equal
        // hashes.
        return hash(classID,className, classLevel);
    }

    @Override
    public String toString() {
        // Builds text from the three fields, each placed after a label piece from CipherUtil; the
        // name is followed by a quote and the text ends with a brace.
        return  CipherUtil.decodeXorUtf8(new byte[]{}) + classID +
                CipherUtil.decodeXorUtf8(new byte[]{}) + className + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + classLevel +
                '}';
    }


    @Override
    public GetStyleItem clone() {
        // The result stays null only when super.clone throws, in which case the stack trace is
        // printed and the caller receives null.
        GetStyleItem ni = null;
        try {
            ni = (GetStyleItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ni;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetStyleItem that = (GetStyleItem) o;
        // The ints are compared directly and the name goes through the static overload, so a null
        // className does not throw.
        return classID == that.classID && classLevel == that.classLevel && equals(className, that.className);
    }

    public StringIdTag toStringIdTag() {
        // Concatenating with an empty literal turns the int into its decimal text, so 42 becomes
        // "42".
        return new StringIdTag(classID + "", className);
    }
}
