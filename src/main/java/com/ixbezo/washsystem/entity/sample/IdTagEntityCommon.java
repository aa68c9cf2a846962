/*
 * Holds an ID and description pair for spinners, with strict equality: both the ID and the
 * description must match, ignoring case and surrounding spaces.
 */
package com.ixbezo.washsystem.entity.sample;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

import spinner.NiceSpinnerItem;

public class IdTagEntityCommon extends BaseSeletable implements NiceSpinnerItem, spinner.SpinnerItem {
    public String Id;
    public String desc;

    @Override
    public boolean equals(Object obj) {
        if(this==obj)return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        IdTagEntityCommon theOther=(IdTagEntityCommon)obj;
        // Both fields are trimmed and lowercased, so Id and desc must be non-null; a mismatched ID
        // returns false before desc is looked at.
        if(!TextUtils.equals(Id.trim().toLowerCase(),theOther.Id.trim().toLowerCase()))return false;
        return TextUtils.equals(desc.trim().toLowerCase(),theOther.desc.trim().toLowerCase());
    }

    public IdTagEntityCommon(String id, String desc) {
        this.Id=id;
        this.desc=desc;
    }

    @Override
    public String getString() {
        return desc;
    }

    @Override
    public int hashCode() {
        int result;
        result = Id.hashCode();
        // Uses the same formula as IdTagEntity, 31 times Id's hash plus desc's hash, over the raw
        // strings.
        result = 31 * result + desc.hashCode();
        return result;
    }
}
