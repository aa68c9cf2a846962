/*
 * Delivery record for the claim/send list. Its display helpers replace missing text with a
 * placeholder and build the two column strings of a list row.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class ClaimSendEntity extends BaseSeletable {
    public String deliveryGuid;
    public String factoryName;
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String styleName;
    public String sendRemarks;
    public String SendName;
    public int additional;
    public int quantity;
    public String SendTime;
    public int realSend;

    @Override
    public String getString() {
        return null;
    }

    public String taskNoForDisplay() {
        return dashIfEmpty(taskNo);
    }

    public String styleNameForDisplay() {
        return dashIfEmpty(styleName);
    }

    public String clientNoForDisplay() {
        return dashIfEmpty(clientNo);
    }

    public String sendTimeForDisplay() {
        return dashIfEmpty(SendTime);
    }

    public String sendNameForDisplay() {
        return dashIfEmpty(SendName);
    }

    /**
     * realSend is an int, so this always gives digits, for example "0" when nothing was sent.
     */
    public String realSendForDisplay() {
        return String.valueOf(realSend);
    }

    /**
     * True only when SendName has a non-whitespace character; null, "" and "   " all give false.
     */
    public boolean hasDriver() {
        return SendName != null && SendName.trim().length() > 0;
    }

    /**
     * Client number, send time and sender name joined with separators; any empty part shows the
     * placeholder.
     */
    public String leftColumnText() {
        return clientNoForDisplay() + CipherUtil.decodeXorUtf8(new byte[]{}) + sendTimeForDisplay() + CipherUtil.decodeXorUtf8(new byte[]{}) + sendNameForDisplay();
    }

    /**
     * Task number, style name and real-send count, built the same way as the left column.
     */
    public String rightColumnText() {
        return taskNoForDisplay() + CipherUtil.decodeXorUtf8(new byte[]{}) + styleNameForDisplay() + CipherUtil.decodeXorUtf8(new byte[]{}) + realSendForDisplay();
    }

    /**
     * Only null and "" get the placeholder; whitespace-only text is returned unchanged, unlike
     * hasDriver().
     */
    private static String dashIfEmpty(String value) {
        return value == null || value.length() == 0 ? CipherUtil.decodeXorUtf8(new byte[]{}) : value;
    }
}
