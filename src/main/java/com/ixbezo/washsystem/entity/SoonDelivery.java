/*
 * Holds one task due for delivery with its client, style, balance and quantity; getString returns
 * null.
 */
package com.ixbezo.washsystem.entity;

public class SoonDelivery extends BaseSeletable {

    public String ClientNo;
    public String StyleName;
    public String taskNo;
    public String acceptTime;
    public String ClientName;
    public int balance;
    public int quantity;

    @Override
    public String getString() {
        return null;
    }
}
