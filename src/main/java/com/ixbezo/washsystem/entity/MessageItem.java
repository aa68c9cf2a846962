/*
 * Message row with id, type, time, sender and content.
 */
package com.ixbezo.washsystem.entity;

public class MessageItem {
    public int mid;
    public int type;
    public String addTime;

    public String sUserId;
    public String sUserName;
    public String content;
}
