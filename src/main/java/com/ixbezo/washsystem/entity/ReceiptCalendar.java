package com.ixbezo.washsystem.entity;

/**
 * 收货日历初始化数据
 */
public class ReceiptCalendar extends BaseResult {

    /**
     * state : 200
     * message : null
     * data : {"list":[{"clientName":"客户99","ts":17,"tq":339,"receivedCount":17},{"clientName":"客户1","ts":4,"tq":98,"receivedCount":4},{"clientName":"客户6","ts":3,"tq":55,"receivedCount":3},{"clientName":"客户96","ts":2,"tq":2385,"receivedCount":2},{"clientName":"客户21","ts":1,"tq":1000,"receivedCount":1},{"clientName":"客户62","ts":1,"tq":2,"receivedCount":1}],"totalQuantity":3879,"receivedCount":28,"totalCount":29}
     */

    public ReceiptCalendarList data;

}
