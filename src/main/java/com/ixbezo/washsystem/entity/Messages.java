/*
 * A page of chat messages with a Total count beside the list.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class Messages {
	public int Total;
	public ArrayList<BaseMessage> messageList;
}
