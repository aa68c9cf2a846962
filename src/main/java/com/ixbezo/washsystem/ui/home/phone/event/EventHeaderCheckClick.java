package com.ixbezo.washsystem.ui.home.phone.event;

/**
 * Tips: 表头 部分 checkbox item
 */
public class EventHeaderCheckClick {
}
