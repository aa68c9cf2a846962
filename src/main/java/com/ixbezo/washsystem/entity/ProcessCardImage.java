/*
 * Pairs a keyId with one image's info.
 */
package com.ixbezo.washsystem.entity;

public class ProcessCardImage {
    public String keyId;
    public ImageInfo imageInfo;
}
