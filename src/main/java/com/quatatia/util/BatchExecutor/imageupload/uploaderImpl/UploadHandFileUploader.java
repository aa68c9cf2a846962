/*
 * Uploads one image's uuid file name and compressed base64 content to UploadHandFile. It forwards
 * only the caller's sKeyId entry and attaches the image to the parsed reply.
 */
package com.quatatia.util.BatchExecutor.imageupload.uploaderImpl;

import com.quatatia.util.BatchExecutor.imageupload.ImageUploader;
import com.quatatia.util.BatchExecutor.imageupload.ProgressListener;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.ImgProcessUtil;

import java.util.HashMap;
import java.util.Map;

public class UploadHandFileUploader implements ImageUploader {
    public final GsonParser gsonParser = new GsonParser();


    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {

        Map<String, String> mapParams = new HashMap<>();

        mapParams.put("sFileName", image.uuid);

        // sKeyId is copied only when present, so other caller keys never reach the service, and a
        // missing key leaves the field out.
        if (params != null && params.containsKey("sKeyId")) {
            mapParams.put("sKeyId", params.get("sKeyId"));
        }

        // Compression and encoding happen here, and any exception propagates and fails the whole
        // batch.
        mapParams.put("sFileContent", FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl)));


        String reslut = SuperWebServiceTask.execute("UploadHandFile", mapParams, false);

        // If parsing fails, null is returned, and no image is attached.
        BaseResult result = gsonParser.strToObject(reslut, BaseResult.class);
        if (result != null) {
            result.result.extra = image;
        }

        return result;
    }

}
