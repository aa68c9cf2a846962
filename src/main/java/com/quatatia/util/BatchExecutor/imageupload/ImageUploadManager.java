/*
 * Adapts the generic batch runner to image uploads. Each image is sent through the caller's
 * uploader with the same params map. The combined replies are then split into uploaded images and
 * failure messages for the caller's callback. The split relies on each uploader storing its
 * ImageInfo in result.extra of a successful reply.
 */
package com.quatatia.util.BatchExecutor.imageupload;

import com.quatatia.util.BatchExecutor.BatchCallback;
import com.quatatia.util.BatchExecutor.BatchTaskManager;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageUploadManager {

    /**
     * Single shared instance; it holds no state, so concurrent batches don't interfere through it.
     */
    public static final ImageUploadManager instance = new ImageUploadManager();

    public static ImageUploadManager get() {
        return instance;
    }

    public void uploadImages(
            List<ImageInfo> images,
            Map<String, String> params,
            int parallel,
            ImageUploader uploader,
            UploadCallback callback
    ) {
        // The same params map is handed to every concurrent upload, and the progress listener
        // passed is always null. parallel must be positive, or flatMap rejects it.
        BatchTaskManager.execute(
                images,
                parallel,
                // 每个任务如何执行
                (image) -> uploader.upload(image, params, null),
                // 全部任务的回调
                new BatchCallback<ImageInfo, BaseResult>() {

                    @Override
                    public void onStart(int total) {
                        // callback is used without a null check in every handler, so a null
                        // callback fails as soon as the batch starts.
                        callback.onStart(total);
                    }

                    @Override
                    public void onProgress(int completed, int total) {
                        // 不用处理
                    }

                    @Override
                    public void onComplete(List<BaseResult> results) {

                        List<ImageInfo> success = new ArrayList<>();
                        List<String> error = new ArrayList<>();

                        // results holds one reply per image in completion order. With 3 images
                        // where the second fails, success gets 2 images and error gets 1 message.
                        for (BaseResult br : results) {
                            if (br.result.isSuccess()) {
                                // This cast is valid only because the uploaders set extra to the
                                // image they sent.
                                ImageInfo info=(ImageInfo) br.result.extra;
                                success.add(info);
                            } else {
                                // Only the server's message is kept, so the caller can't tell from
                                // this list which image failed.
                                error.add(br.result.message);
                            }
                        }

                        callback.onComplete(success, error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                }
        );
    }
}
