/*
 * One-shot layout callback that sizes the captcha image to match the login button's width. After
 * layout it unregisters itself and logs the button's measured size. It then sets the captcha
 * view's width to the button's width, scales the height by the GIF's intrinsic aspect ratio, and
 * makes the GIF loop forever.
 */
package com.ixbezo.washsystem.ui.login;

import android.util.Log;
import android.view.ViewTreeObserver;

import app.crypto.CipherUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class ImageSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DrawableLoadCallback holder;
    public final android.view.ViewGroup.LayoutParams layoutParams;
    public final int imageHeight;
    public final int imageWidth;
    public final GifDrawable drawable;

    public ImageSizeLayoutListener(DrawableLoadCallback holder, android.view.ViewGroup.LayoutParams layoutParams, int imageHeight, int imageWidth, GifDrawable drawable) {
        this.holder = holder;
        this.layoutParams = layoutParams;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.drawable = drawable;
    }

    @Override
    public void onGlobalLayout() {
        LoginPage page = holder.page;
        // The listener is removed first so that later layout passes, including the one triggered
        // by setLayoutParams below, do not run it again.
        page.loginButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LoginPage page2 = holder.page;
        int width = page2.loginButton.getMeasuredWidth();
        LoginPage page3 = holder.page;
        int height = page3.loginButton.getMeasuredHeight();
        LoginPage page4 = holder.page;
        int width2 = page4.loginButton.getWidth();
        LoginPage page5 = holder.page;
        page5.loginButton.getHeight();
        String tag = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(width);
        Log.d(tag, stringBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(height).toString());
        // Size the image view to the laid-out width, keeping the drawable's aspect ratio.
        android.view.ViewGroup.LayoutParams newParams = layoutParams;
        // This is the same params object captured when the image loaded; it is changed in place
        // and then applied again.
        newParams.width = width2;
        int i = imageHeight;
        // Height is width × intrinsicHeight / intrinsicWidth. For example, a 600px button and a
        // 200×80 GIF give 600*80/200 = 240px. Multiplying before dividing keeps integer division
        // from truncating the ratio to zero.
        newParams.height = (width2 * i) / imageWidth;
        LoginPage page6 = holder.page;
        page6.captchaImage.setLayoutParams(newParams);
        GifDrawable drawable = this.drawable;
        // LOOP_FOREVER keeps the animation repeating instead of stopping after the GIF's own loop
        // count.
        drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
    }
}
