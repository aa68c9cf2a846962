/*
 * Pairs an image key with its ImageInfo in a plain holder with public fields.
 */
package com.ixbezo.washsystem.ui.process.model;

import com.ixbezo.washsystem.entity.ImageInfo;

public class ProcessCardImage {
    /**
     * 图片Key
     */
    public String keyId;
    /**
     * 图片信息
     */
    public ImageInfo imageInfo;
}
