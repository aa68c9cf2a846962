/*
 * Result wrapper that carries one Messages page in data.
 */
package com.ixbezo.washsystem.entity;

public class MessageResult extends BaseResult {
	public Messages data;
}
