/*
 * Uploads one image to the "UploadSaveFile" web service call and returns the parsed reply. The
 * image at imageInfo.bigImageUrl is compressed, Base64-encoded and sent with its file name, the
 * current user's identity and any caller parameters. The returned BaseResult carries the ImageInfo
 * back to the caller.
 */
package com.quatatia.util.BatchExecutor.imageupload.uploaderImpl;

import android.text.TextUtils;

import com.quatatia.util.BatchExecutor.imageupload.ImageUploader;
import com.quatatia.util.BatchExecutor.imageupload.ProgressListener;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.ImgProcessUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadSaveFileByDanUploader implements ImageUploader {

    public final GsonParser gsonParser = new GsonParser();

    @Override
    public BaseResult upload(ImageInfo imageInfo, Map<String, String> extraParams, ProgressListener progressListener) throws Exception {
        // A blank uuid becomes a random UUID plus ".jpg" and is written back into imageInfo, so a
        // later retry of the same object reuses that file name.
        if (TextUtils.isEmpty(imageInfo.uuid)) {
            imageInfo.uuid = UUID.randomUUID().toString() + ".jpg";
        }
        HashMap<String, String> paramMap = new HashMap<>();
        UserEntity userEntity =  SPUtil.getUserOrNotify();
        // With no user, both receiver keys are left out of the request entirely rather than sent
        // empty.
        if(userEntity != null){
            paramMap.put("sReceiveGuid",userEntity.employeeGuid);
            paramMap.put("sReceiveName",userEntity.employeeName);
        }

        // 上传文件
        String imageB64 = FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(imageInfo.bigImageUrl));
        paramMap.put("sFileContent", imageB64);
        paramMap.put("sFileName",imageInfo.uuid);
        // Caller parameters go in last, so a key such as sFileName or sFileContent given here
        // overrides the value set above.
        if (extraParams != null) {
            paramMap.putAll(extraParams);
        }

        String resStr;
        BaseResult baseResult;

        resStr = SuperWebServiceTask.execute("UploadSaveFile", paramMap,false);

        baseResult = gsonParser.strToObject(resStr, BaseResult.class);

        // The ImageInfo rides back in result.extra so the caller can tell which image a reply
        // belongs to; a null parse result is returned as null.
        if (baseResult != null) baseResult.result.extra = imageInfo;
        return baseResult;
    }
}
