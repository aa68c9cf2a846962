/*
 * Carries a refresh flag that defaults to zero, a number string and a total.
 */
package com.ixbezo.washsystem.event;

public class OnMessageArrive {

	public int isRefresh = 0;
	public String no;
	public int total;
}
