/*
 * Carries a QR code's guid, bound quantity, ended quantity and serial order.
 */
package com.ixbezo.washsystem.entity;

public class PartEndEntity {

    public String codeGuid;

    public int codeQty;

    public int endQty;

    public int qrOrder;
}
