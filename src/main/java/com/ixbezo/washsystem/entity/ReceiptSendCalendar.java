/*
 * Result wrapper whose data holds the send-receipt calendar list.
 */
package com.ixbezo.washsystem.entity;

/**
 * 收货日历初始化数据
 */
public class ReceiptSendCalendar extends BaseResult {



    public ReceiptSendList data;
}
