/*
 * Reads and writes settings in one lazily opened private SharedPreferences file, with typed
 * getters and setters that commit synchronously. It keeps the logged-in UserEntity cached in a
 * static field. The user is stored as Gson JSON alongside the app key from PrefsUtil.getAppKey.
 * getCurrentUser loads and caches the user on first use and drops it when the stored key no longer
 * matches. setCurrentUser writes the cache and both entries together. Several methods are plain
 * aliases of these.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.UserEntity;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;

/**
 * 会话用户与偏好配置的读写.
 */
public final class UserSession {

    /**
     * 懒加载的偏好存储.
     */
    public static SharedPreferences prefs;

    /**
     * 当前用户的内存缓存.
     */
    public static UserEntity currentUser;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        currentUser = null;
    }

    /**
     * 配置：读取布尔值.
     *
     * @param key           键
     * @param default_event 默认值
     * @return 值
     */
    public static boolean getBoolean2(String key, boolean default_event) {
        // The default is returned only when the key is absent.
        return getPrefs().getBoolean(key, default_event);
    }

    /**
     * 配置：取得编辑器
     *
     * @return SharedPreferences.Editor
     */
    public static SharedPreferences.Editor edit2() {
        return getPrefs().edit();
    }

    /**
     * 读取JSON序列化的JavaBean（Gson）.
     *
     * @param key  键
     * @param type 类型
     * @return JavaBean或null
     */
    public static Object getObject(String key, Type type) {
        // A missing key reads as "", which returns null without parsing.
        String json = getString2(key);
        if (!TextUtils.isEmpty(json)) {
            try {
                // 仅为保留对 IOException 的捕获
                if (false) {
                    throw (IOException) null;
                }
                // The result is whatever Gson builds for type, so the caller casts it.
                return GsonHolder.getGson().fromJson(json, type);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static SharedPreferences getPrefs() {
        // The file is opened on first use, which needs AppUpdater.getContext() to be available;
        // later calls reuse the same instance.
        if (prefs == null) {
            prefs = AppUpdater.getContext().getSharedPreferences(CipherUtil.decodeXorUtf8(new byte[]{}), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 配置：字符串
     *
     * @param key 键
     * @return 值，没有时为空串
     */
    public static String getString2(String key) {
        // A missing key gives "" rather than null.
        return getPrefs().getString(key, "");
    }

    /**
     * 配置：带默认值的通用读取.
     */
    public static String getStringWithDefault(String key, String default_event) {
        // default_event is returned only when the key is absent; a stored empty string is returned
        // as is.
        return getPrefs().getString(key, default_event);
    }

    /**
     * 取出会话用户（带内存缓存），应用标识变化时清空已存的用户.
     */
    @Nullable
    public static UserEntity getCurrentUser() {
        // Once cached, the user is returned without reading the preferences again, so only
        // setCurrentUser changes what callers see.
        if (currentUser == null) {
            String userJson = getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (TextUtils.isEmpty(userJson)) return null;

            try {
                // Malformed JSON is treated as no user. The stored JSON is left in place, so the
                // next call tries to parse it again.
                currentUser = GsonHolder.getGson().fromJson(userJson, TypeToken.get(UserEntity.class).getType());
            } catch (Exception e) {
                currentUser = null;
            }

            if (currentUser != null) {
                String storedKey = getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), null);
                String currentKey = PrefsUtil.getAppKey();
                // When no key has been stored yet, the current key is recorded and the user is
                // kept.
                if (TextUtils.isEmpty(storedKey)) {
                    putString2(CipherUtil.decodeXorUtf8(new byte[]{}), currentKey);
                } else if (!storedKey.equals(currentKey)) {
                    currentUser = null;
                    putString2(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    putString2(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                }
            }
        }

        return currentUser;
    }

    /**
     * 配置：用户空则发布登录失效事件，供页面置空.
     *
     * @return UserEntity
     */
    @Nullable
    public static UserEntity getUserOrNotify() {
        UserEntity user = getCurrentUser();
        if (user == null) {
            // The event is posted on every call that finds no user, so repeated calls post
            // repeated events.
            EventBus.getDefault().post(new LoginInvalidEvent(CipherUtil.decodeXorUtf8(new byte[]{})));
        }
        return user;
    }

    /**
     * 配置：写入整型、同步提交.
     */
    public static void putInt2(String key, int value) {
        // commit() writes synchronously before returning, and its boolean result is ignored.
        edit2().putInt(key, value).commit();
    }

    /**
     * 配置：序列化为JSON字符串写入.
     */
    public static void putSerializable(String key, Serializable value) {
        // The value is stored as Gson JSON and can be read back with getObject and a matching
        // type.
        String json = GsonHolder.getGson().toJson(value);
        edit2().putString(key, json).commit();
    }

    /**
     * 配置：写入字符串、同步提交.
     */
    public static void putString2(String key, String value) {
        edit2().putString(key, value).commit();
    }

    /**
     * 设置会话用户，并同时保存应用标识.
     */
    public static void setCurrentUser(UserEntity user) {
        // The cache is updated before the writes, so getCurrentUser returns this user even if a
        // write fails.
        currentUser = user;
        if (user == null) {
            //清空session
            putString2(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            putString2(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            return;
        }
        String userStr = GsonHolder.getGson().toJson(user);
        putString2(CipherUtil.decodeXorUtf8(new byte[]{}), userStr);
        // The current app key is saved together with the user so that the key check in
        // getCurrentUser passes on a later load.
        putString2(CipherUtil.decodeXorUtf8(new byte[]{}), PrefsUtil.getAppKey());
    }

    /**
     * 读取JSON序列化的JavaBean，同 getObject.
     */
    public static Object readObject(String key, Type type) {
        return getObject(key, type);
    }

    /**
     * 配置：字符串，同 getString2.
     */
    public static String readString(String key) {
        return getString2(key);
    }

    /**
     * 保存会话用户，同 setCurrentUser.
     */
    public static void saveUser(UserEntity user) {
        setCurrentUser(user);
    }

    /**
     * 已保存的会话用户，同 getCurrentUser.
     */
    @Nullable
    public static UserEntity getSavedUser() {
        return getCurrentUser();
    }

    /**
     * 登录用户，同 getCurrentUser.
     */
    @Nullable
    public static UserEntity getLoginUser() {
        return getCurrentUser();
    }

    /**
     * 本机设备码.
     */
    public static String getDeviceCode() {
        // Delegates to DeviceInfo2 with the application context from AppUpdater.
        return DeviceInfo2.getDeviceId(AppUpdater.getContext());
    }
}
