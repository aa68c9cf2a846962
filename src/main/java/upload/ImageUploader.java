/*
 * Uploads images one after another on UploadExecutors.io() through an ImageSender. It then posts
 * one result to the main thread: either the images that succeeded and the messages of those that
 * did not, or the error that was thrown.
 */
package upload;

import android.os.Handler;
import android.os.Looper;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.quatatia.util.BatchExecutor.imageupload.UploadExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.ImageSender;

/** Sends a list of images one by one through a sender off the main thread, then reports to the callback. */
public final class ImageUploader {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageUploader() {
    }

    public static void uploadImages(List images, Map params, ImageSender sender, ResultCallback callback) {
        upload(images, params, sender, callback);
    }

    public static void upload(List images, Map params, ImageSender sender, ResultCallback callback) {
        // Copies are taken on the caller's thread, so later changes to the caller's list or map do
        // not reach the background loop.
        final HashMap<String, String> handlerParams = params == null ? null : new HashMap<String, String>(params);
        final ArrayList<ImageInfo> toSend = new ArrayList<ImageInfo>(images);
        UploadExecutors.io().execute(() -> {
            ArrayList<ImageInfo> uploaded = new ArrayList<>();
            ArrayList<String> messages = new ArrayList<>();
            try {
                for (ImageInfo info : toSend) {
                    BaseResult result = sender.send(info, handlerParams);
                    // A null response or a null result adds to neither list. For example, three
                    // images where the second fails with message m give uploaded [first, third]
                    // and messages [m].
                    if (result != null && result.result != null && result.result.isSuccess()) {
                        uploaded.add(info);
                    } else if (result != null && result.result != null) {
                        messages.add(result.result.message);
                    }
                }
            } catch (Throwable t) {
                // Any throw ends the loop. onError is called instead of onResult, so images sent
                // before the throw are not reported.
                mainHandler.post(() -> callback.onError(t));
                return;
            }
            mainHandler.post(() -> callback.onResult(uploaded, messages));
        });
    }
}
