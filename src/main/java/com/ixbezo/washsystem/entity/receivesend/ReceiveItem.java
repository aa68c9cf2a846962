package com.ixbezo.washsystem.entity.receivesend;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * One receive or send record of a task: who took or sent how many pieces when, and the file
 * attached to it. isRece tells which side the record belongs to.
 */
public class ReceiveItem extends BaseSeletable implements Tablizable {
    public String ReceiveNo;
    public int quantity;
    public String employeeName;
    public String receivDate;
    public int realSend;
    public String sendName;
    public String sendTime;
    public String factoryName;
    public String filePath;
    public boolean isRece;
    public int index;

    @Override
    public String getString() {
        return isRece ? receivDate : sendTime;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    @Override
    public String getColumn1() {
        return isRece ? receivDate : sendTime;
    }

    @Override
    public String getColumn2() {
        return String.valueOf(isRece ? quantity : realSend);
    }

    @Override
    public String getColumn3() {
        return isRece ? employeeName : sendName;
    }

    @Override
    public String getColumn4() {
        return factoryName;
    }

    /** The attached file's address on the server. */
    public String fullUrl() {
        return Constans.buildFullUrl(filePath, false);
    }

    /** The record's columns on one line, the index first when withIndex is set. */
    public CharSequence fullSpan(boolean withIndex) {
        StringBuilder builder = new StringBuilder();
        if (withIndex && index > 0) {
            builder.append(index).append(' ');
        }
        builder.append(getColumn1()).append(' ').append(getColumn2()).append(' ')
                .append(getColumn3()).append(' ').append(getColumn4());
        return builder;
    }
}
