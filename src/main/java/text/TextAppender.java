package text;

import app.crypto.CipherUtil;

public final class TextAppender {

    public static StringBuilder appendDecoded(byte[] data, StringBuilder builder, String value) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(value);
        return builder;
    }

    public static StringBuilder appendEncoded(byte[] data, StringBuilder builder, String value) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(value);
        return builder;
    }
}
