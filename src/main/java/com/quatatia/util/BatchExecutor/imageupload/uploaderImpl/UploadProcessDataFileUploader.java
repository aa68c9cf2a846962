/*
 * Uploads one image to UploadProcessDataFile with sKeyId and SendQty taken from the caller's
 * params, plus the compressed base64 content and uuid file name, and attaches the image to the
 * parsed reply.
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

public class UploadProcessDataFileUploader implements ImageUploader {
    public final GsonParser gsonParser = new GsonParser();

    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {
        Map<String, String> mapParams = new HashMap<>();

        // Both keys are copied whenever params is non-null, so a missing key puts a null value in
        // the map rather than leaving the field out. Any other caller keys are dropped.
        if(params!=null) {
            mapParams.put("sKeyId", params.get("sKeyId"));
            mapParams.put("SendQty", params.get("SendQty"));
        }
        // The fixed keys are written after params, so they are not overridden.
        mapParams.put("sFileContent", FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl)));
        mapParams.put("sFileName", image.uuid);

        String reslut = SuperWebServiceTask.execute("UploadProcessDataFile", mapParams, false);

        // If parsing fails, null is returned, and no image is attached.
        BaseResult result = gsonParser.strToObject(reslut, BaseResult.class);
        if (result != null) {
            result.result.extra = image;
        }

        return result;
    }

}
