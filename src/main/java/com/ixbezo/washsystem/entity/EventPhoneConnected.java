/*
 * Event object whose itemMaker returns a new instance with userName and userPass left null.
 */
package com.ixbezo.washsystem.entity;

public class EventPhoneConnected {
    //手机重新连接上
    public static EventPhoneConnected itemMaker() {
        EventPhoneConnected item = new EventPhoneConnected();
        return item;
    }

    public String userName;
    public String userPass;
}
