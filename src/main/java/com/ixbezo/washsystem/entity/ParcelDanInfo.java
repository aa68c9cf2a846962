/*
 * Carries a DanInfo through an Android Parcel by writing it as a single Serializable value.
 * Writing and both read paths use only that one field, in the same form.
 */
package com.ixbezo.washsystem.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelDanInfo implements Parcelable {
    public DanInfo danInfo;

    public ParcelDanInfo(DanInfo danInfo) {
        this.danInfo = danInfo;
    }

    /**
     * Does the same read as the Parcel constructor, but fills an existing instance.
     */
    public void readFromParcel(Parcel in) {
        danInfo = (DanInfo) in.readSerializable();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.danInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelDanInfo() {
    }

    public ParcelDanInfo(Parcel in) {
        this.danInfo = (DanInfo) in.readSerializable();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ParcelDanInfo> CREATOR = new Creator<ParcelDanInfo>() {
        @Override
        public ParcelDanInfo createFromParcel(Parcel source) {
            return new ParcelDanInfo(source);
        }

        @Override
        public ParcelDanInfo[] newArray(int size) {
            return new ParcelDanInfo[size];
        }
    };
}
