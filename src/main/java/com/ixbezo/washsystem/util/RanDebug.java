/*
 * Holds one global mutable boolean flag, false until some code sets it.
 */
package com.ixbezo.washsystem.util;

public class RanDebug {
	public static boolean mIsDebug;
}
