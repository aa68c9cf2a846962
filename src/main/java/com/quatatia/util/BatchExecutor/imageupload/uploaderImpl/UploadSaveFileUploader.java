/*
 * Uploads one image to the "UploadSaveFile" web service call and returns the parsed reply with the
 * ImageInfo attached. The steps match the other uploader in this package, with two differences:
 * receiver keys are always present (empty strings when no user is available), and the service call
 * gets true as its third argument.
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

public class UploadSaveFileUploader implements ImageUploader {

    public final GsonParser gsonParser = new GsonParser();

    @Override
    public BaseResult upload(ImageInfo imageInfo, Map<String, String> extraParams, ProgressListener progressListener) throws Exception {
        // A blank uuid is replaced by a random UUID plus ".jpg" and stored back on imageInfo,
        // which keeps the name stable across retries of the same object.
        if (TextUtils.isEmpty(imageInfo.uuid)) {
            imageInfo.uuid = UUID.randomUUID().toString() + ".jpg";
        }

        // 上传文件
        String imageB64 = FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(imageInfo.bigImageUrl));
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sFileContent", imageB64);
        paramMap.put("sFileName",imageInfo.uuid);

        UserEntity userEntity = SPUtil.getUserOrNotify();
        // Both receiver keys are always sent: with no user each carries "" rather than being
        // omitted.
        paramMap.put("sReceiveGuid",userEntity!=null?userEntity.employeeGuid:"");
        paramMap.put("sReceiveName",userEntity!=null?userEntity.employeeName:"");

        // Applied after the fixed keys, so a caller entry with the same name replaces them.
        if (extraParams != null) {
            paramMap.putAll(extraParams);
        }

        String resStr = SuperWebServiceTask.execute("UploadSaveFile", paramMap,true);

        BaseResult baseResult = gsonParser.strToObject(resStr, BaseResult.class);

        // Attaches the source ImageInfo to result.extra so the caller can pair the reply with its
        // image; a null parse is passed through unchanged.
        if (baseResult != null) baseResult.result.extra = imageInfo;
        return baseResult;
    }
}
