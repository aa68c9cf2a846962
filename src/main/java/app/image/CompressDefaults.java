/*
 * Holds the constant 0 as DEFAULT_INDEX; loading the class also runs one decodeXorUtf8 call and
 * discards its result.
 */
package app.image;

import app.crypto.CipherUtil;

/**
 * 图片压缩相关的默认配置常量
 */
public final class CompressDefaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
