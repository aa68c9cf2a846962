/*
 * Describes a cached file by url, last use time and size, and maps a file name to a MIME type by
 * its extension.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import app.crypto.CipherUtil;

public class PdfFileInfo {

    public String url;
    public long lastUsedTime;
    public long fileSize;

    /**
     * Splits url on a decoded separator and takes the last piece as the extension only when there
     * are at least two pieces, so a name with no separator yields null.
     */
    public static String parseMimeTypeByFileName(String url){
        // Empty or null input returns null at once.
        if(TextUtils.isEmpty(url)) return null;
        String[] strings = url.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        String extension = null;
        if(strings.length > 1){
            extension = strings[strings.length - 1];
        }
        String mimeType = null;
        // Each branch compares the extension to one decoded constant, case-sensitively through
        // equals, and takes the paired decoded MIME string; the first match wins.
        if(!TextUtils.isEmpty(extension)){
            if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
            else if(extension.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                mimeType = CipherUtil.decodeXorUtf8(new byte[]{});
        }
        // Null when the extension is missing or matches none of the ten branches.
        return mimeType;
    }
}
