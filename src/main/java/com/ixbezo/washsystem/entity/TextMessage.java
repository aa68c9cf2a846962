/*
 * BaseMessage subtype for text messages that adds no members.
 */
package com.ixbezo.washsystem.entity;

public class TextMessage extends BaseMessage {

}
