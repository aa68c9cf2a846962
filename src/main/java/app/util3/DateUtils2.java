/*
 * Formats the current date or date-time, tests whether a date-time string lies in the future, and
 * builds short minute/second and small-number texts. The three SimpleDateFormat fields are each
 * created once at class load. The methods that use them are synchronized on the class because a
 * single SimpleDateFormat instance keeps internal state while formatting or parsing and is shared
 * by every caller.
 */
package app.util3;

import app.crypto.CipherUtil;
import label.ClientLabelBinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time related helpers.
 */
public final class DateUtils2 {

    /**
     * Date-only format used by todayDateString.
     */
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat DATE_TIME_FORMAT2;
    /**
     * Shared by nowDateTimeString and isFutureDateTime, so text produced by the first can be
     * parsed back by the second.
     */
    public static final SimpleDateFormat dateTimeFormat;

    static {
        new ThreadLocal<>();
        // Patterns are decoded by CipherUtil.decodeXorUtf8 at class load. Locale.US keeps the
        // digits and names independent of the device locale.
        dateFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        DATE_TIME_FORMAT2 = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        dateTimeFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    }

    /**
     * Returns null instead of throwing if formatting fails.
     */
    public static synchronized String nowDateTimeString() {
        Date currentDate = new Date();
        try {
            return dateTimeFormat.format(currentDate);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized String todayDateString() {
        Date currentDate = new Date();
        try {
            return dateFormat.format(currentDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares against the current clock at millisecond precision, and an instant equal to now
     * counts as not in the future. An unparsable string prints its stack trace and returns false.
     */
    public static synchronized boolean isFutureDateTime(String dateTimeStr) {
        try {
            SimpleDateFormat sdf = dateTimeFormat;
            Date date = sdf.parse(dateTimeStr);
            long inputMillis = date.getTime();
            long currentTimeMillis = new Date().getTime();
            return inputMillis > currentTimeMillis;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Example: 125 gives min 2 and remainSecond 5. Because 5 is under 10, an extra prefix is
     * appended before the 5. With a negative input, Java's % keeps the sign, so -5 gives min 0 and
     * remainSecond -5.
     */
    public static String formatDuration(int seconds) {
        // 秒取余
        int remainSecond = seconds % 60;
        // 分钟
        int min = seconds / 60;

        StringBuilder sb = new StringBuilder();
        ClientLabelBinder.appendWithNumber(new byte[]{74}, sb, min);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(remainSecond < 10 ? CipherUtil.decodeXorUtf8(new byte[]{}) : "");
        sb.append(remainSecond);
        return sb.toString();
    }

    /**
     * Only values 0 to 9 take the c_2.d path with a fresh StringBuilder. Every other value,
     * including negatives, goes to ClientLabelBinder.formatWithPadding.
     */
    public static String formatTimeShort(int milliseconds) {
        if (milliseconds >= 0 && milliseconds < 10) {
            StringBuilder sb = new StringBuilder();
            return android.support.v4.media.session.c_2.d(new byte[]{74}, sb, milliseconds);
        }

        return ClientLabelBinder.formatWithPadding(milliseconds, "");
    }
}
