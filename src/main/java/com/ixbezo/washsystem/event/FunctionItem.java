/*
 * Function entry extended with an icon resource, a description resource id, and an optional target
 * class, up to two requests and an intent.
 */
package com.ixbezo.washsystem.event;

import android.content.Intent;

import com.ixbezo.washsystem.entity.FunctionDesc;
import com.ixbezo.washsystem.entity.RequestInfo;

public class FunctionItem extends FunctionDesc {
    public int iconRes;
    public int descIdRes;
    public Class clazz;
    public RequestInfo request;
    public RequestInfo request1;
    public Intent intent;
    public FunctionItem(int iconRes, int descIdRes) {
        this.iconRes = iconRes;
        this.descIdRes = descIdRes;
    }
}
