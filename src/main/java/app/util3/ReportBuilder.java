/*
 * Turns a byte payload into a ReportInfo: keeps at most its last 2 MiB, starting after a line
 * break when one falls in that window, gzips and Base64-encodes it, and builds an identifier from
 * the sanitized environment, app version, user id and a formatted timestamp. ReportInfo keeps the
 * size at each stage so summarize can describe them.
 */
package app.util3;

import android.util.Base64;

import app.crypto.CipherUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public final class ReportBuilder {
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /** 构建后的报告及各阶段大小 */
    public static final class ReportInfo {
        /** 由各参数与时间戳拼接成的报告标识 */
        public final String content;
        /** 未压缩前的总字节数（设备信息 + 日志全文） */
        public final int originalLength;
        /** 截断后参与压缩的字节数 */
        public final int trimmedLength;
        /** gzip 压缩后、Base64 编码前的字节数 */
        public final int compressedLength;
        /** 是否发生了截断 */
        public final boolean truncated;
        /**
         * The gzip output as NO_WRAP Base64; its length is the last size in summarize, and
         * UploadTask sends it as a request parameter.
         */
        public final String encodedBody;

        public ReportInfo(String content, int originalLength, boolean truncated, String encodedBody,
                   int trimmedLength, int compressedLength) {
            this.content = content;
            this.encodedBody = encodedBody;
            this.originalLength = originalLength;
            this.trimmedLength = trimmedLength;
            this.compressedLength = compressedLength;
            this.truncated = truncated;
        }

        /** 生成各阶段大小的摘要文本 */
        public String summarize() {
            String trimmedPart = "";
            // The trimmed size is shown only after truncation, since otherwise it equals the
            // original.
            if (truncated) {

                trimmedPart = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(formatSize(trimmedLength)));
            }
            return new StringBuilder()
                    .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(formatSize(originalLength))
                    .append(trimmedPart)
                    .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(formatSize(compressedLength))
                    .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(formatSize(encodedBody.length()))
                    .toString();
        }

        /**
         * Under 1024 the plain number is used; from 1024 up the value divided by 1024f goes to a
         * Locale.US format, e.g. 1536 bytes passes 1.5.
         */
        public static String formatSize(int bytes) {
            if (bytes < 1024) return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, new StringBuilder().append(bytes));
            return String.format(Locale.US, CipherUtil.decodeXorUtf8(new byte[]{}), bytes / 1024f);
        }
    }

    /**
     * @param logBytes   日志文本 UTF-8，可 null 视为空
     * @return build 构建 {@link ReportInfo}
     */
    public static ReportInfo buildReport(byte[] logBytes, String env, String appVersion, String userId,
                                         long timestamp) throws IOException {
        // A null payload is treated as empty, which still yields a valid gzip of empty input.
        if (logBytes == null) logBytes = new byte[0];

        byte[] trimmed = logBytes;
        // 2_097_152 = 2 * 1024 * 1024 is the most bytes kept; only larger payloads are trimmed.
        if (logBytes.length > 2_097_152) {

            // start is where the last 2 MiB begin; e.g. a 3,000,000-byte payload gives start =
            // 902,848.
            int start = logBytes.length - 2_097_152;
            int idx = -1;
            // Finds the first newline at or after start so the kept part begins on a whole line.
            for (int i = start; i < logBytes.length; i++) {
                if (logBytes[i] == '\n') {
                    idx = i;
                    break;
                }
            }
            // Keeps from just after that newline, or from start when none exists; e.g. a newline
            // at 902,900 keeps 2,097,099 bytes, and a newline as the final byte leaves an empty
            // kept part.
            trimmed = Arrays.copyOfRange(logBytes, idx >= 0 ? Math.min(idx + 1, logBytes.length) : start, logBytes.length);
        }

        // The first buffer guesses a quarter of the input, at least 64 bytes, and grows as needed.
        int guessSize = Math.max(64, trimmed.length / 4);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(guessSize);
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        gos.write(trimmed);
        // close finishes the gzip stream and writes its trailer; reading bos before it would give
        // incomplete data.
        gos.close();
        byte[] compressed = bos.toByteArray();
        String encodedBody = Base64.encodeToString(compressed, Base64.NO_WRAP);

        // The formatted time is used in two pieces, its first 8 characters and all after the first
        // '_', so the pattern must give at least 8 characters or substring throws; with no '_' the
        // whole string is taken.
        String current = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US).format(new Date(timestamp));
        StringBuilder contentBuilder = new StringBuilder()
                .append(sanitize(env))
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(current.substring(0, 8))
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(sanitize(appVersion))
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(sanitize(userId))
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))

                .append(current.substring(current.indexOf('_') + 1));
        String content = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, contentBuilder);

        // originalLength is the untrimmed payload size, truncated compares kept and original
        // sizes, and compressedLength is measured before Base64.
        int originalLength = logBytes.length ;
        return new ReportInfo(content, originalLength, trimmed.length != logBytes.length, encodedBody, trimmed.length, compressed.length);
    }

    /** 移除与给定模式匹配的内容，null 视为空串 */
    public static String sanitize(String s) {
        // Null becomes empty, so a missing user id or version adds nothing to the identifier.
        if (s == null) return "";
        // replaceAll treats the pattern as a regular expression and removes every match.
        return s.replaceAll(CipherUtil.decodeXorUtf8(new byte[]{}), "");
    }
}
