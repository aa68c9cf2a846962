/*
 * Holds one send record's time, quantity and memo; getString returns null, so this class supplies
 * no display text.
 */
package com.ixbezo.washsystem.entity;

public class SendInfoEntity extends BaseSeletable {
    public String sendTime;
    public int sendQty;
    public String sendMemo;

    @Override
    public String getString() {
        return null;
    }
}
