/*
 * Reads an activity's current resource configuration to tell landscape from portrait; both methods
 * return false when the orientation is undefined.
 */
package com.ixbezo.washsystem.util;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenOrientationUtil {
	public static boolean isLandscapeOrientation(Activity context){
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;//2

	}
	public static boolean isPortraitOrientation(Activity context){
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;//1
	}
}
