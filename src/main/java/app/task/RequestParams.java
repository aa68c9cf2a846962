/*
 * Builds a fresh HashMap of parameters on each call, with keys produced by CipherUtil decoding.
 * The common set holds the language, a fixed value, the current time and, when logged in, the
 * employee's name and GUID. The secure set holds the language, the target server, a fixed value
 * and, when logged in, the user's secret key and id.
 */
package app.task;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.util3.DateUtils2;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

/**
 * 公共请求参数构建
 */
public final class RequestParams {
    static {
        // Runs the decoder once when the class is initialised and discards the result.
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public static HashMap buildCommonParams(boolean isLogined){
        HashMap params = new HashMap();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),DeviceInfo2.getLanguage());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}));
        // 格式化失败时该参数为 null
        String time = null;
        try {
            time = DateUtils2.nowDateTimeString();
        } catch (Exception e) {
        }
        // HashMap accepts a null value, so this entry is present even when formatting failed.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),time);
        if(isLogined)
        {
            UserEntity userEntity = UserSession.getCurrentUser();
            // Logged in but with no current user, the user entries are omitted rather than
            // failing.
            if(userEntity!=null)
            {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}),userEntity.employeeName);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}),userEntity.employeeGuid);
            }
        }
        return params;
    }
    public static HashMap buildSecureParams(String url, boolean isLogined){
        HashMap params = new HashMap();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),DeviceInfo2.getLanguage());
        // An empty url falls back to the current server.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),TextUtils.isEmpty(url)? Constans.getCurrentServer():url);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}));
        if(isLogined) {
            UserEntity userEntity = UserSession.getCurrentUser();
            if (userEntity != null) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity.seckey);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity.userId);
            }
        }
        return params;
    }
}
