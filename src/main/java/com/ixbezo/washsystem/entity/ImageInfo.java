package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a nine-grid: the thumbnail and full-size addresses (or local paths), the file
 * name it is uploaded under, and a note sent along with it.
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public String uuid;
    public String otherMsg;

    /** The file name the picture is stored under on the server. */
    public String rawFilePath() {
        return uuid;
    }

    /** The full-size addresses of the given pictures, in their order. */
    public static ArrayList<String> get(List<ImageInfo> images) {
        ArrayList<String> urls = new ArrayList<>();
        if (images != null) {
            for (ImageInfo image : images) {
                urls.add(image.bigImageUrl);
            }
        }
        return urls;
    }
}
