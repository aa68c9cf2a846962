package com.ixbezo.washsystem.ui.login;

import android.view.ViewGroup;

import app.drawable.LoadedDrawable;
import app.image.DrawableCallback;

public final class DrawableLoadCallback implements DrawableCallback {
    public final LoginPage page;

    public DrawableLoadCallback(LoginPage page) {
        this.page = page;
    }

    /**
     * Handle a loaded resource; only LoadedDrawable results are used.
     *
     * @param result the loaded resource
     */
    @Override
    public void onLoaded(Object result) {
        if (result instanceof LoadedDrawable) {
            LoadedDrawable drawable = (LoadedDrawable) result;
            int imageHeight = drawable.getIntrinsicHeight();
            int imageWidth = drawable.getIntrinsicWidth();
            ViewGroup.LayoutParams originalParams = page.captchaImage.getLayoutParams();
            page.loginButton.getViewTreeObserver().addOnGlobalLayoutListener(
                new ImageSizeLayoutListener(this, originalParams, imageHeight, imageWidth, drawable)
            );
        }
    }
}
