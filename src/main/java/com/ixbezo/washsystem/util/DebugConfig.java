/*
 * Global debug switches, mutable statics that stay false until code sets them.
 */
package com.ixbezo.washsystem.util;

public class DebugConfig {
	public static boolean DEBUG;
	public static boolean enableNativeLog;
}
