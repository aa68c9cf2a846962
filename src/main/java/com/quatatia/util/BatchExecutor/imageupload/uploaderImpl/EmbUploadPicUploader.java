/*
 * Uploads one image as base64 to the Emb_UploadPic service. It gives the image a random file name
 * first if it has none. It forwards only the embGuid entry from the caller's params and attaches
 * the image to the parsed reply.
 */
package com.quatatia.util.BatchExecutor.imageupload.uploaderImpl;

import android.text.TextUtils;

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
import java.util.UUID;

public class EmbUploadPicUploader implements ImageUploader {
    /**
     * One parser per uploader instance, reused by every upload that this instance performs.
     */
    public final GsonParser gsonParser = new GsonParser();


    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {
        // The name is written back into the image itself, so a later upload of the same ImageInfo
        // reuses it instead of creating a new one.
        if(TextUtils.isEmpty(image.uuid)){
            image.uuid = UUID.randomUUID().toString() +".jpg";
        }
        Map<String, String> mapParams = new HashMap<>();
        // Only embGuid is forwarded, and any other keys in params are dropped.
        if(params!=null&&params.containsKey("embGuid")){
            mapParams.put("embGuid", params.get("embGuid"));
        }

        // The image is compressed before encoding. Any exception from compression, encoding or the
        // call below propagates and fails the batch.
        mapParams.put("sFileContent", FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl)));
        mapParams.put("sFileName", image.uuid);


        String reslut = SuperWebServiceTask.execute("Emb_UploadPic", mapParams, false);

        BaseResult result = gsonParser.strToObject(reslut, BaseResult.class);
        // A reply that can't be parsed yields null and gets no image attached.
        if (result != null) {
            result.result.extra = image;
        }

        return result;
    }

}
