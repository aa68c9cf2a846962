/*
 * Uploads one image's compressed base64 content and uuid file name to UploadReworkFile, forwarding
 * only the caller's reID entry, and attaches the image to the parsed reply.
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

public class UploadReworkFileUploader implements ImageUploader {
    public final GsonParser gsonParser = new GsonParser();


    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {

        Map<String, String> mapParams = new HashMap<>();


        // Only reID is copied, and only when present, so other caller keys never reach the
        // service.
        if(params!=null && params.containsKey("reID")){
            mapParams.put("reID", params.get("reID"));
        }



        // Compression and encoding happen here, and any exception propagates and fails the whole
        // batch.
        mapParams.put("sFileContent", FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl)));
        mapParams.put("sFileName",image.uuid);

        String reslut = SuperWebServiceTask.execute("UploadReworkFile", mapParams, false);

        // A reply that can't be parsed returns null, and only a parsed reply gets the image
        // attached.
        BaseResult result = gsonParser.strToObject(reslut, BaseResult.class);
        if (result != null) {
            result.result.extra = image;
        }

        return result;
    }

}
