/*
 * Holds one named integer value for a month; Gson fills month from the "month", "moth" or "index"
 * key.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.ixbezo.washsystem.entity.BaseSeletable;

import com.google.gson.annotations.SerializedName;

public class RSDetailItem extends BaseSeletable {
    @SerializedName(value = "month", alternate = {"moth", "index"})
    public String month;
    public String name;
    public int value;

    @Override
    public String getString() {
        return null;
    }
}
