/*
 * Bottom sheet dialog whose window is resized in onCreate to the display height, reduced by a
 * dimension resource looked up by name when one is found.
 */
package com.ixbezo.washsystem.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.CipherUtil;

/**
 * 对话框高度取屏幕高度减去一项系统尺寸资源的高度
 */
public final class FullHeightBottomSheet extends BottomSheetDialog {
    public FullHeightBottomSheet(Context context, int theme) {
        super(context, theme);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOwnerActivity must return an activity here; its window manager supplies the display
        // metrics.
        Activity ac=getOwnerActivity();
        DisplayMetrics dm=new DisplayMetrics();
        ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height=dm.heightPixels;

        // 资源存在时从高度中减去它的尺寸
        Resources resources=getContext().getResources();
        int resourceId=resources.getIdentifier(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}));
        if(resourceId>0){
            height -= resources.getDimensionPixelSize(resourceId);
        }
        // -1 is MATCH_PARENT for the width, and a computed height of zero also falls back to
        // MATCH_PARENT.
        getWindow().setLayout(-1,height==0? -1 :height);
    }
}
