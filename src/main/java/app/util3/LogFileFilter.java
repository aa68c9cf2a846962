/*
 * Filename filter for the log search: a name is accepted only when it has both the expected prefix
 * and the expected suffix.
 */
package app.util3;

import app.crypto.CipherUtil;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))
                && name.endsWith(CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
