/*
 * Uploads the first picked image of the hire edit dialog and saves the hire entry once the server
 * accepts it. fillParams compresses the picture to a JPEG in the app cache, reads the result as
 * Base64 and sends it with the image's uuid; onResult calls saveHire on success or shows the
 * server message.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import app.image.ImageCompressor;
import app.core.AppUpdater;
import app.crypto.CipherUtil;

public final class ImageUploadCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HireEditDialog editor;

    public ImageUploadCallback(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void fillParams(HashMap param) {
        // SubmitClickListener reaches this upload only in image mode when its details check fails,
        // the same case in which it rejects an empty images list, so index 0 exists.
        ImageInfo image = editor.images.get(0);
        File imgFile = new File(image.bigImageUrl);
        Context context = AppUpdater.getContext();
        ImageCompressor compressor = new ImageCompressor(context);
        // The compressor is limited to 1080 by 1920 pixels at JPEG quality 80 and writes to the
        // cache directory; imgFile is replaced by the file it returns, and that path is what gets
        // read and sent.
        compressor.maxWidth = 1080.0F;
        compressor.maxHeight = 1920.0F;
        compressor.quality = 80;
        compressor.compressFormat = Bitmap.CompressFormat.JPEG;
        compressor.cacheDirectory = AppUpdater.getCacheDirectory().getPath();
        imgFile = compressor.compressFile(imgFile);
        String path = imgFile.getAbsolutePath();
        // Read only the bounds; fall back to a stream when decoding by path fails
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (BitmapFactory.decodeFile(path, options) == null) {
            try {
                FileInputStream fis = new FileInputStream(path);
                BitmapFactory.decodeStream(fis, null, options);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String imgBase = AppUpdater.readFileBase64(path);
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), imgBase);
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), image.uuid);
    }

    @Override
    public void onResult(Object o) {
        BaseResult res = (BaseResult) o;
        if (res.result.isSuccess()) {
            editor.saveHire();
        } else {
            editor.activity.showMessage(res.result.message);
        }
    }
}
