/*
 * Wraps the upload of one image as a Callable: call passes the image to the shared uploader's send
 * with a null second argument and returns whatever send returns.
 */
package com.ixbezo.washsystem.ui.driverinput;

import app.imageupload.ImageUserSignedUploader;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.concurrent.Callable;

public final class ImageUploadCallable implements Callable {
    public final ImageUserSignedUploader uploader;
    public final ImageInfo image;

    public ImageUploadCallable(ImageUserSignedUploader uploader, ImageInfo image) {
        this.uploader = uploader;
        this.image = image;
    }

    @Override
    public Object call() {
        return uploader.send(image, null);
    }
}
