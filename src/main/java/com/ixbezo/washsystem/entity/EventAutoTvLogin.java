/*
 * Carries login credentials, plus optional factory fields, as an event object.
 */
package com.ixbezo.washsystem.entity;

public class EventAutoTvLogin {
    /**
     * Sets only userName and userPass. factoryName and factoryId stay null until the caller
     * assigns them.
     */
    public static EventAutoTvLogin itemMaker(String userName, String userPass) {
        EventAutoTvLogin item = new EventAutoTvLogin();
        item.userName = userName;
        item.userPass = userPass;
        return item;
    }
    public String userName;
    public String userPass;
    public String factoryName;
    public String factoryId;
}
