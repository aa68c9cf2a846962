package com.ixbezo.washsystem.ui.home.phone.data;

/**
 * Integer codes telling receive (1) apart from send (2).
 */
public class ClickEventType {
    public static int TYPE_RECEIVE = 1;
    public static int TYPE_Send = 2;
}
