/*
 * Declares one method that returns an int value for an item.
 */
package com.ixbezo.washsystem.ui.receiveview.listener;

/**
 * 需要用到处理比例的时候使用
 */
public interface Percentize {

    int getPercent();
}
