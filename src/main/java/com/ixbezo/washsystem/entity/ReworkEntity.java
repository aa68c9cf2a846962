package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import app.crypto.CipherUtil;

import spinner.SpinnerItem;

/**
 * A rework task for spinners, with bean-style getters and setters over public fields. getString
 * joins taskNo, ClientName, ClientNo, StyleName and quantity with a separator, then appends
 * accepttime. Null text parts are skipped, each kept part is trimmed, and a null accepttime is
 * appended as "null" by string concatenation.
 */
public class ReworkEntity extends BaseEntity implements SpinnerItem {
    public String taskNo;
    public String ClientName;
    public String ClientNo;
    public String StyleName;
    public int quantity;
    public String accepttime;


    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String ClientName) {
        this.ClientName = ClientName;
    }

    public String getClientNo() {
        return ClientNo;
    }

    public void setClientNo(String ClientNo) {
        this.ClientNo = ClientNo;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setStyleName(String StyleName) {
        this.StyleName = StyleName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }


    @Override
    public String getString() {
        String[] parts = {taskNo, ClientName, ClientNo, StyleName, String.valueOf(quantity)};
        // trimmed non-null parts, separated except after the last one
        StringBuilder joined = new StringBuilder();
        // No separator follows the last index. Since quantity goes through String.valueOf and so
        // is never null, that last part is always appended.
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part != null) {
                joined.append(part.trim());
                if (i != parts.length - 1) {
                    joined.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }
        }
        String text = joined.toString();
        // Uses ViewHelper.substringTrimmed with 3 and 0 when the text ends with the decoded
        // separator.
        if (text.endsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            text = ViewHelper.substringTrimmed(text, 3, 0);
        }
        return text
                + CipherUtil.decodeXorUtf8(new byte[]{})
                + accepttime;
    }

}
