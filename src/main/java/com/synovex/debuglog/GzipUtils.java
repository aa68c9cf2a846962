package com.synovex.debuglog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * 传入字符串内容，返回 GZIP 压缩后的字节数组
     * @param content 待压缩的字符串内容（UTF-8 编码）
     * @return 压缩后的字节数组（byte[]）
     * @throws IllegalArgumentException 当内容为 null 时
     * @throws IllegalStateException 压缩过程发生 IO 错误
     */
    public static byte[] gzip(final String content) {
        if (content == null) {
            throw new IllegalArgumentException("待压缩内容不能为 null");
        }

        // 明确指定输出字节数组缓冲区大小
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(64, content.length() / 2));
        // Closing the stream writes the gzip trailer, so the bytes are only complete after the try
        // block.
        try (OutputStream gzos = new GZIPOutputStream(bos)) {
            gzos.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // 包装 IO 异常
            throw new IllegalStateException("GZIP 压缩失败", e);
        }
        // 返回压缩后的字节数组（核心结果）
        return bos.toByteArray();
    }
}
