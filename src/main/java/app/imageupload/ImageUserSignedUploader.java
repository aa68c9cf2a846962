/*
 * Uploads one image with its encoded content and uuid, with all caller parameters merged last.
 * Mode 0 sends just those. Any other mode first fills in an empty uuid on the ImageInfo and adds
 * the current user's employee guid and name, using empty strings when no user is returned. It also
 * calls the request helper with its boolean flag set to true, where mode 0 passes false. Both
 * paths parse the reply and attach the ImageInfo to a non-null result.
 */
package app.imageupload;

import app.util3.ImageCompressor;
import app.util3.UserSession;

import android.text.TextUtils;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import app.upload.ImageSender;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

/**
 * 图片上传处理器。
 * mode 非 0 时，uuid 为空会先生成 uuid，并附带当前用户信息（无用户时为空串）。
 */
public final class ImageUserSignedUploader implements ImageSender {
    public final int mode;
    public final GsonHolder client = new GsonHolder();

    public ImageUserSignedUploader(int mode) {
        this.mode = mode;
    }

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams)  {
        switch (mode) {
            case 0: {
                HashMap<String, String> paramsMap = new HashMap<>();
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                // Caller entries come after the image and uuid, so a shared key takes the caller's
                // value.
                if (handlerParams != null) {
                    paramsMap.putAll(handlerParams);
                }
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                if (result != null) result.result.extra = info;
                return result;
            }
            default: {
                // The generated uuid is written back to info before it goes into the map, so the
                // request and the caller see the same value.
                if (TextUtils.isEmpty(info.uuid)) {
                    StringBuilder builder = new StringBuilder();
                    ColorResolver.appendUuid(builder);
                    info.uuid = a_2.g(new byte[]{}, builder);
                }
                HashMap<String, String> paramsMap = new HashMap<>();
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                UserEntity user = UserSession.getUserOrNotify();
                // Empty strings keep both user keys in the request even when no user is returned,
                // whereas ImageUserUploader omits them in that case.
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), user != null ? user.employeeGuid : "");
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), user != null ? user.employeeName : "");
                // Caller parameters are merged after the user fields, so caller entries with the
                // same keys replace them.
                if (handlerParams != null) {
                    paramsMap.putAll(handlerParams);
                }
                // This is the only request among these handlers sent with the boolean flag set to
                // true.
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, true, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                // The ImageInfo is attached whether or not the result reports success.
                if (result != null) result.result.extra = info;
                return result;
            }
        }
    }
}
