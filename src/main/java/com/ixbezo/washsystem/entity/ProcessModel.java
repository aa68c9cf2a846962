/*
 * Display model whose text joins its non-empty name, quantity and time fields, and whose text
 * color is chosen from cFlag through the app resources.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcessModel extends BaseSeletable {

    public int SN;
    public String cName,eName, eId, code,sTime,eTime;
    public int eQty;
    public int cFlag;



    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {

        // Empty or null strings and a zero eQty are skipped. For example, cName "A", eName null,
        // eQty 5 and no times passes ["A", "5"] to joinStrings.
        List<String> stringList = new ArrayList<>();
        if(!TextUtils.isEmpty(cName)) stringList.add(cName);
        if(!TextUtils.isEmpty(eName)) stringList.add(eName);
        if(eQty != 0) stringList.add(eQty + "");
        if(!TextUtils.isEmpty(sTime)) stringList.add(sTime);
        if(!TextUtils.isEmpty(eTime)) stringList.add(eTime);
        return StringUtils.joinStrings(stringList);
    }

    public int getTextColor(){
        // Needs AppUpdater.getContext() to return a context. cFlag 0 and cFlag 1 each pick their
        // own color resource, and every other value falls to the last one.
        Resources res = AppUpdater.getContext().getResources();
        if(cFlag == 0){
            return res.getColor(2131099706);
        }else if(cFlag == 1){
            return res.getColor(2131100659);
        }else{
            return res.getColor(2131099710);
        }
    }
}
