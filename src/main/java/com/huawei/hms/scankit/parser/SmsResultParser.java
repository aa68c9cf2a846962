/*
 * Turns scanned "smsto:"/"mmsto:" text into an SMS result by splitting what follows the prefix at
 * the first colon into a number and a message, which feed both the display text and the SMS
 * content.
 */
package com.huawei.hms.scankit.parser;

import android.support.v4.media.session.StringConcat;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.regex.Pattern;

public final class SmsResultParser extends ResultParser {
    /**
     * Flag 2 is case-insensitive matching, and at least one character must follow the prefix.
     */
    private static final Pattern smsPattern = Pattern.compile("(?:mmsto|smsto):([\\s\\S]+)", 2);

    @Override
    public HmsScan parse(RawScanResult rawScanResult) {
        String text = ResultParser.getText(rawScanResult);
        if (TextUtils.isEmpty(text) || !smsPattern.matcher(text).matches()) {
            return null;
        }
        // Skip the "smsto:" / "mmsto:" prefix; number and message body are separated by ':'
        String substring = text.substring(6);
        int indexOf = substring.indexOf(58);
        String substring2 = indexOf >= 0 ? substring.substring(0, indexOf) : substring;
        // With no colon the message is empty; "smsto:123:hi" gives number "123" and message "hi".
        String substring3 = indexOf >= 0 ? substring.substring(indexOf + 1) : "";
        // Yields "123\nhi", or just the number when the message is empty.
        String i = substring3.isEmpty() ? substring2 : StringConcat.concat(substring2, "\n", substring3);
        // SmsContent takes the message first, then the number.
        return new HmsScan(rawScanResult.getType(), ResultParser.getText(rawScanResult.getRawBytes()), i, HmsScan.SMS_FORM, rawScanResult.getPoints(), ResultParser.getText(rawScanResult.getCharset()), null, new SmsResultWrapper(new HmsScan.SmsContent(substring3, substring2)));
    }
}
