/*
 * Integer codes 1 to 6 for receive and send data on today, yesterday and the day before; odd codes
 * are receive and even codes are send.
 */
package com.ixbezo.washsystem.ui.home.phone.data;

public class RSDataType {
    public static final int RSDtaType_TODAY_RECEIVE = 1;
    public static final int RSDtaType_TODAY_SEND = 2;
    public static final int RSDtaType_YESTERDAY_RECEIVE = 3;
    public static final int RSDtaType_YESTERDAY_SEND = 4;
    public static final int RSDtaType_THE_DAY_BEFORE_YESTERDAY_RECEIVE = 5;
    public static final int RSDtaType_THE_DAY_BEFORE_YESTERDAY__SEND = 6;
}
