/*
 * Uploads one image together with the current user's id and the device id, then parses the reply
 * and attaches the ImageInfo. A single value taken from the caller map under a decoded key is
 * passed as the last argument of the request call rather than as a form parameter. No other caller
 * entries are sent.
 */
package app.imageupload;

import app.util3.ImageCompressor;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import app.upload.ImageSender;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

/**
 * 图片上传处理器（带用户信息 + 设备标识）。
 */
public final class ImageTimedUploader implements ImageSender {
    public final GsonHolder client = new GsonHolder();

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams)  throws Exception  {
        HashMap<String, String> paramsMap = new HashMap<>();
        // When no user is returned, the user id is sent as an empty string, so the key is still
        // present in the request.
        UserEntity user = UserSession.getUserOrNotify();
        paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), user == null ? "" : user.userId);
        // The device id is read from the application context that AppUpdater supplies.
        paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), DeviceInfo2.getDeviceId(AppUpdater.getContext()));
        String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
        paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
        paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
        // 从 handlerParams 取出的值作为请求的最后一个参数
        String handlerValue = handlerParams != null && handlerParams.containsKey(CipherUtil.decodeXorUtf8( new byte[]{}))
                ? handlerParams.get(CipherUtil.decodeXorUtf8( new byte[]{}))
                : "";
        // The last argument falls back to an empty string when the caller map is null or lacks the
        // key; most other handlers here pass null in this position.
        String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, handlerValue);
        BaseResult result = GsonHolder.parseResult(responseBody);
        // The ImageInfo is attached to any non-null result, whatever its success flag.
        if (result != null) result.result.extra = info;
        return result;
    }
}
