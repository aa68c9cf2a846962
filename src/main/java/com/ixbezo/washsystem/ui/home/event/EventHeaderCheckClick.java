package com.ixbezo.washsystem.ui.home.event;

/*
 * 和头部选项有关的回调
 */
public class EventHeaderCheckClick {
}
