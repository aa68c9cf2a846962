/*
 * Contract for sending one image to a service endpoint and returning the parsed reply; the batch
 * layer expects a successful reply to carry the image in result.extra.
 */
package com.quatatia.util.BatchExecutor.imageupload;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.Map;

public interface ImageUploader {
    /**
     * @param params 附加请求参数
     * @param progressListener 进度
     */
    BaseResult upload(ImageInfo image, Map<String,String> params,ProgressListener progressListener) throws Exception;
}
