/*
 * Builds server urls and related strings from constants decoded by CipherUtil and from values kept
 * in UserSession. getCurrentServer picks the server code: a decoded constant when the customServer
 * flag is set, otherwise a stored value. buildUrl joins a host with a decoded piece and the result
 * of getServerHost, and the url getters put a decoded prefix in front of that. getServerHost may
 * rewrite its stored value, so any url call can change the session. Most of the remaining public
 * getters only delegate to getLegacyBaseUrl, getCurrentServer or getSelectedDesc.
 */
package com.ixbezo.washsystem.config;

import app.util2.StringUtils;

import app.imageupload.ColorResolver;

import app.util3.UserSession;

import prefs.PrefKeys;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.crypto.CipherUtil;

import androidx.appcompat.graphics.drawable.a_2;

import text.TextAppender;

import java.util.ArrayList;

public final class Constans {

    public static final String NAMESPACE;

    /** The request key of the host lookup. */
    public static final String hostKey;

    /**
     * Appended last by buildSignedKey.
     */
    public static final String keySuffix;

    public static final String defaultText;

    public static final String extraText;

    /** The intent extra that carries ChatPage's MessageList. */
    public static final String EXTRA_MESSAGE_LIST = "messageList";

    static {
        // The five constants are decoded once, at class initialization, in this order; being
        // final, they can only be assigned in this block.
        NAMESPACE = CipherUtil.decodeXorUtf8(new byte[]{});
        hostKey = CipherUtil.decodeXorUtf8(new byte[]{});
        keySuffix = CipherUtil.decodeXorUtf8(new byte[]{});
        defaultText = CipherUtil.decodeXorUtf8(new byte[]{});
        extraText = CipherUtil.decodeXorUtf8(new byte[]{});
    }


    /**
     * Starts a builder from host through ColorResolver.newBuilder, then appends a decoded
     * separator and the result of getServerHost, so every call also reads, and may rewrite, the
     * stored host value.
     */
    @NonNull
    public static String buildUrl(String host) {
        return ColorResolver.newBuilder(host).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(getServerHost()).toString();
    }

    public static String getFixedText() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Reads the stored host; when it holds a decoded marker, the marker is stripped and the
     * cleaned value written back, so later reads skip the cleanup. A non-empty host is passed in a
     * builder to a_2.g; an empty one gives a decoded fallback instead.
     */
    public static String getServerHost() {
        String host = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (host.contains(CipherUtil.decodeXorUtf8(new byte[]{})))
        {
            host = host.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), host);
        }
        if (!TextUtils.isEmpty(host)) {
            StringBuilder builder = ColorResolver.newBuilder(host);
            return a_2.g(new byte[]{}, builder);
        }
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Loads the stored IdTagEntity list through Gson's TypeToken and returns the desc of the first
     * selected entry; for entries A unselected, B selected, C selected it returns B's desc. An
     * empty list or no selection gives "".
     */
    public static String getSelectedDesc()
    {
        ArrayList<IdTagEntity> list = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType());
        if (StringUtils.isListEmpty(list)) return "";
        for (int i = 0; i < list.size(); i++) {
            IdTagEntity idTagEntity = list.get(i);
            if (idTagEntity.isSelected()) return idTagEntity.desc;
        }
        return "";
    }

    public static String getCurrentServer()
    {
        // The customServer flag, default false, wins over any stored server code.
        boolean isCustom = UserSession.getBoolean2(PrefKeys.customServer, false);
        if (isCustom) return CipherUtil.decodeXorUtf8(new byte[]{});
        // With no stored code this returns "", which buildUrl then uses as the host.
        String stringWithDefault = UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        return stringWithDefault;
    }

    /**
     * Joins a decoded prefix, the current server's url, a decoded separator and the path; with
     * firstSegmentOnly true only the part of s before the first delimiter is used, through
     * getFirstSegment.
     */
    public static String buildFullUrl(String s, boolean firstSegmentOnly) {
        return CipherUtil.decodeXorUtf8(new byte[]{}) + buildUrl(getCurrentServer()) + CipherUtil.decodeXorUtf8(new byte[]{}) + (firstSegmentOnly ? getFirstSegment(s) : s);
    }

    @Deprecated
    public static String getLegacyBaseUrl() {
        return CipherUtil.decodeXorUtf8(new byte[]{}) + buildUrl(getCurrentServer());
    }

    public static String getFirstSegment(String str) {
        // String.split treats the decoded delimiter as a regular expression; for an input without
        // it, parts[0] is the whole input, and an empty input gives one empty element.
        String[] parts = str.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(parts[0]);
        return a_2.g(new byte[]{}, builder);
    }

    /**
     * Writes value through TextAppender.appendEncoded into a new builder, then adds keySuffix at
     * the end.
     */
    public static String buildSignedKey(String value) {
        StringBuilder builder = new StringBuilder();
        TextAppender.appendEncoded(new byte[]{}, builder, value);
        return builder.append(keySuffix).toString();
    }

    /** The base url of the given factory's server. */
    public static String getUrlWithSpecifiedFactoryCode(String factoryCode) {
        // factoryCode goes in as the host of buildUrl, so the url is built for that code rather
        // than for getCurrentServer's.
        return CipherUtil.decodeXorUtf8(new byte[]{}) + buildUrl(factoryCode);
    }

    /** The base url of the current factory's server. */
    public static String chainFullUrlWIthDomainIxbezoOrOthers() {
        return getUrlWithSpecifiedFactoryCode(getCurrentServer());
    }

    /**
     * getBaseUrl, getServerUrl and getPicUrlPrefix all return getLegacyBaseUrl unchanged;
     * getPictureBaseUrl reaches it one step further, through getPicUrlPrefix.
     */
    public static String getBaseUrl() {
        return getLegacyBaseUrl();
    }

    public static String getServerUrl() {
        return getLegacyBaseUrl();
    }

    /** Pictures lie under this url. */
    public static String getPicUrlPrefix() {
        return getLegacyBaseUrl();
    }

    public static String getPictureBaseUrl() {
        return getPicUrlPrefix();
    }

    /** The current factory's host name. */
    public static String geturl() {
        // Same as buildUrl(getCurrentServer()), without the decoded prefix that getLegacyBaseUrl
        // adds.
        return buildUrl(getCurrentServer());
    }

    /** The current factory's code. */
    public static String getCompanyCode() {
        return getCurrentServer();
    }

    /** The name printed on receipts: the selected factory's. */
    public static String getAppName() {
        // Gives "" when no stored entry is selected.
        return getSelectedDesc();
    }

    /** The selected factory's name. */
    public static String b() {
        // Returns exactly what getAppName returns.
        return getSelectedDesc();
    }
}
