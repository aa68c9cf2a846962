/*
 * Uploads one image with its uuid, an optional single caller value and the encoded image, then
 * parses the reply and attaches the ImageInfo to a non-null result. The uuid is sent as it stands,
 * even when empty, because nothing here generates one.
 */
package app.imageupload;

import app.util3.ImageCompressor;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import app.upload.ImageSender;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.HashMap;

/**
 * 图片上传处理器（附带 uuid，并按需从 handlerParams 读取单个参数）。
 */
public final class ImageUuidUploader implements ImageSender {
    public final GsonHolder client = new GsonHolder();

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams) throws Exception  {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
        // Only this one caller entry is forwarded, and only when its key is present; all other
        // caller parameters are dropped.
        if (handlerParams != null && handlerParams.containsKey(CipherUtil.decodeXorUtf8( new byte[]{}))) {
            paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), handlerParams.get(CipherUtil.decodeXorUtf8( new byte[]{})));
        }
        // Any exception from compressing, reading or sending propagates to the caller, since send
        // declares throws Exception.
        String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
        paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
        String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
        BaseResult result = GsonHolder.parseResult(responseBody);
        // A null parse result is returned as null. Otherwise the ImageInfo is attached whatever
        // the success flag says.
        if (result != null) result.result.extra = info;
        return result;
    }
}
