/*
 * Uploads one image to UploadSaveClothFile along with the signed-in user's id and the device ID
 * read from the application context. An optional factory value from the caller's params is passed
 * as an extra argument to the service call rather than as a form field. The image is attached to
 * the parsed reply.
 */
package com.quatatia.util.BatchExecutor.imageupload.uploaderImpl;

import com.quatatia.util.BatchExecutor.imageupload.ImageUploader;
import com.quatatia.util.BatchExecutor.imageupload.ProgressListener;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.ImgProcessUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class UploadSaveClothFileUploader implements ImageUploader {
    public final GsonParser gsonParser = new GsonParser();

    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {
        Map<String, String> mapParams = new HashMap<>();
        // sFileContent = base64
        // sFileName    = uuid
        // mobile       = 当前登录账号
        // imei         = imei
        UserEntity user = SPUtil.getUserOrNotify();
        // With no user the mobile field is sent as an empty string, and the upload still proceeds.
        mapParams.put("mobile", user == null ? "" : user.userId);
        mapParams.put("imei", DeviceUtil.getTelephoneDeviceID(ContextKeeper.getContext()));

        String base64Str = FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl));
        mapParams.put("sFileContent", base64Str);
        mapParams.put("sFileName", image.uuid);

        // factory defaults to an empty string when params is null or lacks the key. No other
        // caller params are used.
        String factory = "";
        if (params != null && params.containsKey("factory")) {
            factory = params.get("factory");
        }

        // This call takes the four-argument form, with factory as the last argument.
        String result = SuperWebServiceTask.execute("UploadSaveClothFile", mapParams, false,factory);

        BaseResult baseResult = gsonParser.strToObject(result, BaseResult.class);
        // A null parse result is returned unchanged, and only a parsed reply carries the image.
        if (baseResult != null) {
            baseResult.result.extra = image;
        }

        return baseResult;
    }
}
