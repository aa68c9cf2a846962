/*
 * Static wrapper around one private SharedPreferences file, opened lazily through ContextKeeper,
 * with typed getters, committed putters and Gson-based object storage. It also keeps the logged-in
 * user in the static user field, which is loaded from the user_system key on first read and
 * rewritten by putUser. getUserOrNotify also posts a LoginInvalidEvent on EventBus when no user
 * can be loaded, leaving the reaction to subscribers.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.http.NetUtil;
import com.ixbezo.washsystem.network.listener.GsonParser;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SPUtil {

	/**
	 * Cached handle shared by every accessor; reset clears it so that getPreferences reopens the
	 * file.
	 */
	public static SharedPreferences preferences;

	@Nullable
	public static UserEntity getUser(){
		// Once a user is cached, the stored JSON is not read again; a missing or unparsable entry
		// leaves the field null, so the next call tries again.
		if(user == null){
			String userStr = SPUtil.getString("user_system");
			// getString defaults to the empty string, which putUser(null) also writes, so a
			// never-saved user and a cleared user both give null here.
			if(TextUtils.isEmpty(userStr)){
				return null;
			}else{
				try{
					user = NetUtil.strToObjByGson(UserEntity.class, userStr);
				}catch (Exception e){
					user = null;
				}
			}
		}
		return user;
	}

	/**
	 * 用户数据为空时发送 LoginInvalidEvent 通知
	 */
	@Nullable
	public static UserEntity getUserOrNotify(){
		UserEntity u = getUser();
		if(u == null){
			// Posted on the default EventBus each time a null user is found, so repeated calls
			// post repeated events.
			EventBus.getDefault().post(new LoginInvalidEvent("User not logged in or data lost"));
		}
		return u;
	}

	/**
	 * 安全获取用户信息，不抛出异常，由逻辑处调用跳转
	 */
	@Nullable
	public static UserEntity getUserSafely(){
		// Same result as getUser; both catch parse errors and return null.
		return getUser();
	}

	/**
	 * Shared in-memory copy read by getUser; assigning it directly skips persistence, while
	 * putUser updates both.
	 */
	public static UserEntity user;
	/**
	 * Replaces the in-memory user and stores it as JSON under "user_system" (empty for null).
	 * After putUser(null), getUser returns null.
	 */
	public static void putUser(UserEntity u){
		user = u;
		putString("user_system", u == null ? "" : GsonParser.getGson().toJson(u));
	}

	public static void clearUserInfo(){
		putUser(null);
	}

	/**
	 * Drops the cached SharedPreferences handle, so the next read or write opens the preferences
	 * again. Stored values and the in-memory user are kept.
	 */
	public static void reset(){
		preferences = null;
	}

	public static String getString(String key) {
		SharedPreferences preferences = getPreferences();
		return preferences.getString(key, "");
	}

	public static int getInt(String key) {
		SharedPreferences preferences = getPreferences();
		return preferences.getInt(key, 0);
	}

	public static int getInt(String key, int defaultValue) {
		SharedPreferences preferences = getPreferences();
		return preferences.getInt(key, defaultValue);
	}

	public static long getLong(String key, long defaultLong) {
		SharedPreferences preferences = getPreferences();
		return preferences.getLong(key, defaultLong);
	}

	public static Set<String> getStringSet(String key, Set<String> dSet) {
		SharedPreferences preferences = getPreferences();
		return preferences.getStringSet(key, dSet);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		SharedPreferences preferences = getPreferences();
		return preferences.getBoolean(key, defaultValue);
	}

	public static boolean getBoolean(String key) {
		SharedPreferences preferences = getPreferences();
		return preferences.getBoolean(key, false);
	}

	public static String getString(String key, String defaultValue) {
		SharedPreferences preferences = getPreferences();
		return preferences.getString(key, defaultValue);
	}

	public static <T> T getObject(Class<T> clazz, String key) {
		// Unlike the Type overload, this one passes an empty stored string to the parser as is.
		String json = getString(key);
		try {
			return NetUtil.strToObjByGson(clazz, json);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T getObject(Type type, String key) {
		String json = getString(key);
		if(TextUtils.isEmpty(json)){
			return null;
		}
		try {
			return NetUtil.strToObjByGson(type, json);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void putInt(String key, int value) {
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		SPUtil.getEditer().putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		SPUtil.getEditer().putString(key, value).commit();
	}

	public static void putInt(String key, long value) {
		// The value is stored with putLong despite the method name, so it must be read back with
		// getLong; getInt on that key throws ClassCastException.
		SPUtil.getEditer().putLong(key, value).commit();
	}

	public static void putLong(String key, long value) {
		SPUtil.getEditer().putLong(key, value).commit();
	}

	public static void putStringSet(String key, Set<String> value) {
		SPUtil.getEditer().putStringSet(key, value).commit();
	}

	public static void putObject(String key, Serializable object) {
		Gson gson = GsonParser.getGson();
		String json = gson.toJson(object);
		putString(key, json);
	}

	public static void putBoolean(String key, Boolean value) {
		// The Boolean is unboxed, so a null value throws NullPointerException.
		SPUtil.getEditer().putBoolean(key, value).commit();
	}

	public static SharedPreferences.Editor getEditer() {
		return getPreferences().edit();
	}

	public static SharedPreferences getPreferences() {
		if (null == preferences) {
			// Needs ContextKeeper to already hold a context; the file name and MODE_PRIVATE are
			// fixed for every key.
			preferences = ContextKeeper.getContext().getSharedPreferences("shaxi_shared_preferences", Context.MODE_PRIVATE);
		}
		return preferences;
	}
}
