/*
 * Reports upload progress for a single image as an integer value.
 */
package com.quatatia.util.BatchExecutor.imageupload;

import com.ixbezo.washsystem.entity.ImageInfo;

public interface ProgressListener {
    void onProgress(ImageInfo image, int progress);
}
