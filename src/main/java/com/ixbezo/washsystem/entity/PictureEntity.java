package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.config.Constans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture stored on the server for a task or order: its file path under the server's base
 * address.
 */
public class PictureEntity implements Serializable {
    public String filePath;

    public String getString() {
        return filePath;
    }

    /** The picture's full address on the server. */
    public String getUrl() {
        return new StringBuilder(Constans.getLegacyBaseUrl())
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(filePath).toString();
    }

    /** True when this picture's address is no longer among the kept ones. */
    public boolean checkDelete(List<String> keptUrls) {
        return keptUrls == null || !keptUrls.contains(getUrl());
    }

    /** The full addresses of the given pictures, in their order. */
    public static ArrayList<String> imgUrls(List<PictureEntity> pictures) {
        ArrayList<String> urls = new ArrayList<>();
        if (pictures != null) {
            for (PictureEntity picture : pictures) {
                urls.add(picture.getUrl());
            }
        }
        return urls;
    }

    /** The file paths of the given pictures joined into one string. */
    public static String chainedImgUrls(List<PictureEntity> pictures) {
        StringBuilder builder = new StringBuilder();
        if (pictures != null) {
            for (int i = 0; i < pictures.size(); i++) {
                if (i > 0) {
                    builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                builder.append(pictures.get(i).filePath);
            }
        }
        return builder.toString();
    }
}
