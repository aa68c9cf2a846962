/*
 * Plain holder for an image file path and its pixel width and height.
 */
package com.ixbezo.washsystem.util;

public class ImageSizeModel {
	
	public String path;
	public int width;
	public int height;
}
