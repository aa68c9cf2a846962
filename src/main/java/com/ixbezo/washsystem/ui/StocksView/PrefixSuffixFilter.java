/*
 * Accepts only file names that start with one decoded string and end with another; the directory
 * argument is not consulted.
 */
package com.ixbezo.washsystem.ui.StocksView;

import app.crypto.CipherUtil;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixSuffixFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String name) {
        int flag = StocksViewPage.ZERO;
        return name.startsWith(CipherUtil.decodeXorUtf8(new byte[]{})) && name.endsWith(CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
