/*
 * Message payload: total count, a date-time string and the message list.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class CommData {
    public int Total;
    public String DateTime;
    public ArrayList<MessageList> messageList;
}
