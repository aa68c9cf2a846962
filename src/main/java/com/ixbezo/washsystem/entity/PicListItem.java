package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.config.Constans;

import java.io.Serializable;

/**
 * A picture of a list entry, stored on the server under filePath.
 */
public class PicListItem implements Serializable {
    public String filePath;

    /** The picture's full address on the server. */
    public String url() {
        return Constans.buildFullUrl(filePath, false);
    }
}
