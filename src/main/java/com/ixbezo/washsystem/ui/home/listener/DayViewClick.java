/*
 * Callback for a tap on a DayViewItem, with one extra boolean flag.
 */
package com.ixbezo.washsystem.ui.home.listener;

import com.ixbezo.washsystem.entity.DayViewItem;

public interface DayViewClick {
    void onDayViewClick(DayViewItem dayViewItem, boolean b);
}
