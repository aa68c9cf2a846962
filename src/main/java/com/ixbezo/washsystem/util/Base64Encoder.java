/*
 * Encodes bytes as Base64 on one line, NO_WRAP leaving out line breaks.
 */
package com.ixbezo.washsystem.util;

import android.util.Base64;

public class Base64Encoder {

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
