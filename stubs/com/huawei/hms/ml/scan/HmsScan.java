// Stand-in for the unserved Huawei scan kit (com.huawei.hms.ml.scan): one decoded code.
package com.huawei.hms.ml.scan;

import android.graphics.Point;

public class HmsScan {
    public static final int SMS_FORM = 1009;

    /** The number and text of an SMS code. */
    public static class SmsContent {
        private final String msgContent;
        private final String destPhoneNumber;

        public SmsContent(String msgContent, String destPhoneNumber) {
            this.msgContent = msgContent;
            this.destPhoneNumber = destPhoneNumber;
        }

    }

    private final int scanType;
    private final String originalValue;
    private final String showResult;
    private final int scanTypeForm;
    private final Point[] cornerPoints;
    private final String charset;
    private final Object extra;
    private final Object detail;

    public HmsScan(int scanType, String originalValue, String showResult, int scanTypeForm, Point[] cornerPoints,
                   String charset, Object extra, Object detail) {
        this.scanType = scanType;
        this.originalValue = originalValue;
        this.showResult = showResult;
        this.scanTypeForm = scanTypeForm;
        this.cornerPoints = cornerPoints;
        this.charset = charset;
        this.extra = extra;
        this.detail = detail;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
