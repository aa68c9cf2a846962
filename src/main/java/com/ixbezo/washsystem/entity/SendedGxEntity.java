/*
 * Maps one delivered record and presents it as a titled item whose title also serves as its
 * display string and its toString.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.resource.TitledContent;

import app.core.AppUpdater;

import android.text.TextUtils;

public class SendedGxEntity extends BaseEntity implements TitledContent {

    public int ID;
    public String UserGuid;
    public String UserName;
    public String SendGuid;
    public String DeliveryGuid;
    public String SendTime;
    public String SendName;
    public String TaskNo;
    public String RealSend;
    public String SendRemarks;
    public String AddTime;
    public int Additional;
    public int IsArrive;
    public String Storage;
    public String clientNo;
    public String distanceflag;

    @Override
    public String getString() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        // The order is SendName, RealSend, distance flag, SendTime; a null or empty distanceflag
        // is replaced by a string resource read from AppUpdater's context on each call.
        return StringUtils.joinTrimmed(SendName, RealSend, TextUtils.isEmpty(distanceflag)? AppUpdater.getContext().getString(2131953299):distanceflag, SendTime);
    }

    @Override
    public String getContent() {
        // No content text; only the title carries information.
        return null;
    }

    @Override
    public String toString() {
        return getString();
    }
}
