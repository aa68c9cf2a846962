/*
 * Glide request listener for LoginPage's captcha image. When the loaded image is an animated GIF,
 * it records the GIF's intrinsic size and the captcha view's current layout params. It then defers
 * the resize to an ImageSizeLayoutListener registered on the login button's view tree, so the
 * resize runs after layout.
 */
package com.ixbezo.washsystem.ui.login;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableLoadCallback implements RequestListener<Drawable> {
    public final LoginPage page;

    public DrawableLoadCallback(LoginPage page) {
        this.page = page;
    }

    /**
     * Handle a loaded resource; only GifDrawable results are used.
     *
     * @param result the loaded resource
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its default failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        // Returning false means Glide still places the resource on the target itself; this
        // listener only adds the resize step.
        return false;
    }

    public void onLoaded(Object result) {
        // Static images are ignored, so only GIF results get width-matched sizing and endless
        // looping.
        if (result instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) result;
            int imageHeight = drawable.getIntrinsicHeight();
            int imageWidth = drawable.getIntrinsicWidth();
            ViewGroup.LayoutParams originalParams = page.captchaImage.getLayoutParams();
            // The listener is attached to the login button's tree because the button's laid-out
            // width becomes the captcha width.
            page.loginButton.getViewTreeObserver().addOnGlobalLayoutListener(
                new ImageSizeLayoutListener(this, originalParams, imageHeight, imageWidth, drawable)
            );
        }
    }
}
