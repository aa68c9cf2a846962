/*
 * Serializable task message row whose identity is the task number alone: equals and hashCode both
 * use only taskNo. toString joins the fields with decoded separators.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

import java.util.Objects;

import java.io.Serializable;

public class MessageList implements Serializable {
  public String taskNo;
  public String clientName;
  public String clientNo;
  public String styleName;
  public int quantity;
  public String acceptTime;
  public int firstFlag;
  /**
   * Starts as false and is not part of equals or hashCode.
   */
  public boolean hasNew = false;

  /**
   * Order is taskNo, clientName, clientNo, styleName, quantity, then a second separator from its
   * own decode call before acceptTime; null fields are written as "null" by StringBuilder.
   */
  @Override
  public String toString() {
    String sep = CipherUtil.decodeXorUtf8(new byte[]{});
    StringBuilder sb = new StringBuilder();
    sb.append(taskNo).append(sep).append(clientName).append(sep).append(clientNo).append(sep).append(styleName).append(sep).append(quantity).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(acceptTime);
    return sb.toString();
  }

  /**
   * Two rows with the same taskNo are equal even when their other fields differ, and two rows with
   * null taskNo are equal as well.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MessageList that = (MessageList) o;
    return Objects.equals(taskNo, that.taskNo);
  }

  /**
   * Matches equals: a null taskNo gives 0, and an equal taskNo gives the same hash.
   */
  @Override
  public int hashCode() {
    return taskNo != null ? taskNo.hashCode() : 0;
  }
}
