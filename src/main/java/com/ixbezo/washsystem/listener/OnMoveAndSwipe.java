/*
 * Receives item removal by position and item moves between two positions.
 */
package com.ixbezo.washsystem.listener;

/**
 * 列表项的拖动及滑动删除接口
 */

public interface OnMoveAndSwipe {
    void onItemDissmiss(int position);
    void onItemMove(int fromPosition, int toPosition);
}
