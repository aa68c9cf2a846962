/*
 * Hands out an application Context: the one registered through setApplication if present,
 * otherwise whatever WashWaterApplication.getContext supplies.
 */
package com.ixbezo.washsystem.util;

import android.app.Application;
import android.content.Context;

import com.ixbezo.washsystem.application.WashWaterApplication;

public class ContextKeeper {

    public static Application application;

    public static Context getContext(){
        if (application==null){
            return   WashWaterApplication.getContext();
        }else{
            return application.getApplicationContext();
        }
    }

    public static void setApplication(Application application) {
        ContextKeeper.application = application;
    }
}
