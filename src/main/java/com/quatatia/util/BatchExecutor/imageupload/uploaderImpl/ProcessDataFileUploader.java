/*
 * Uploads one image to UploadProcessDataFile and forwards all caller params. It adds the image's
 * uuid as the file name, its otherMsg as SendQty, and its compressed base64 content.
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

public class ProcessDataFileUploader implements ImageUploader {
    public final GsonParser gsonParser = new GsonParser();

    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {

        Map<String, String> mapParams = new HashMap<>();
        // Params are copied first, so the fixed keys written afterwards override same-named caller
        // entries; for example, a caller's sFileName is replaced by image.uuid.
        if(params!=null) {
            mapParams.putAll(params);
        }
        mapParams.put("sFileName", image.uuid);
        // SendQty comes from each image rather than from params, so images in one batch can carry
        // different quantities.
        mapParams.put("SendQty", image.otherMsg);


        mapParams.put("sFileContent", FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl)));


        String reslut = SuperWebServiceTask.execute("UploadProcessDataFile", mapParams, false);

        // If parsing fails, null is returned with no image attached.
        BaseResult result = gsonParser.strToObject(reslut, BaseResult.class);
        if (result != null) {
            result.result.extra = image;
        }

        return result;
    }

}
