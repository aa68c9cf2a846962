/*
 * Receives batch upload events. onComplete gets uploaded images and failure messages separately,
 * and it and onError run on the main thread.
 */
package com.quatatia.util.BatchExecutor.imageupload;

import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.List;

public interface UploadCallback {
    void onStart(int total);

    void onProgress(int uploadedCount, int total);

    void onComplete(List<ImageInfo> success, List<String> error);

    void onError(Throwable e);
}
