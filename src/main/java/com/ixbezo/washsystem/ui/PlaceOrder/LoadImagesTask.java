/*
 * Runnable posted by the fragment to fill a dialog's front and back image views. Both image
 * addresses come from the same server string through DeviceInfo2.formatPair, with true for the
 * front and false for the back. Both are loaded with the fragment's context.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import app.util2.AppUtils;
import app.util3.DeviceInfo2;

import android.widget.ImageView;

public final class LoadImagesTask implements Runnable {
    public final PlaceOrderFragment fragment;
    public final ImageView frontView;
    public final String code;
    public final ImageView backView;

    public LoadImagesTask(PlaceOrderFragment fragment, ImageView iv_front, String str, ImageView iv_back) {
        this.fragment = fragment;
        this.frontView = iv_front;
        this.code = str;
        this.backView = iv_back;
    }

    @Override
    public void run() {
        // Dereferencing imageLoader throws if the fragment has not run initViews yet.
        fragment.imageLoader.getClass();
        AppUtils.loadImage(fragment.getSafeContext(), DeviceInfo2.formatPair(code, true), frontView);
        fragment.imageLoader.getClass();
        AppUtils.loadImage(fragment.getSafeContext(), DeviceInfo2.formatPair(code, false), backView);
    }
}
