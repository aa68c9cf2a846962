/*
 * Callback for a click on a day-view item, with a flag passed alongside.
 */
package com.ixbezo.washsystem.ui.home.phone.listener;

import com.ixbezo.washsystem.entity.DayViewItem;

public interface DayViewClick {
    void onDayViewClick(DayViewItem item,boolean isFuJi);
}
