/*
 * Runnable that loads two images derived from one path into two ImageViews of the VIP client
 * fragment. formatPair with true gives the address for frontImageView, and with false the one for
 * backImageView; both loads use the fragment's context at the time run is called.
 */
package com.ixbezo.washsystem.ui;

import android.widget.ImageView;

import app.util2.AppUtils;
import app.util3.DeviceInfo2;

public final class VipAvatarLoadTask implements Runnable {
    public final VIPClientFragment fragment;
    public final ImageView frontImageView;
    public final String imagePath;
    public final ImageView backImageView;

    public VipAvatarLoadTask(VIPClientFragment fragment, ImageView frontImageView, String imagePath, ImageView backImageView) {
        this.fragment = fragment;
        this.frontImageView = frontImageView;
        this.imagePath = imagePath;
        this.backImageView = backImageView;
    }

    @Override
    public void run() {
        VIPClientFragment vIPClientFragment = this.fragment;
        AppUtils.loadImage(vIPClientFragment.getcontext(), DeviceInfo2.formatPair(this.imagePath, true), this.frontImageView);
        AppUtils.loadImage(vIPClientFragment.getcontext(), DeviceInfo2.formatPair(this.imagePath, false), this.backImageView);
    }
}
