/*
 * Keeps the page's task.firstFlag in step with a brick-layout checkbox row. A change stores 1 for
 * true and 0 for false and relabels the row's checkBox with the matching short string, while
 * clearing resets the flag to 0.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class FirstFlagSwitchListener implements BrickLinearLayout.ValueListener {
    public final CargosPicPage pageHolder;
    public final BrickLinearLayout.RowViews viewHolder;

    public FirstFlagSwitchListener(CargosPicPage pageHolder, BrickLinearLayout.RowViews viewHolder) {
        this.pageHolder = pageHolder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a Boolean; a null value would throw NullPointerException when it is
        // unboxed.
        this.pageHolder.task.firstFlag = ((Boolean) value ? 1 : 0);
        TextView label = this.viewHolder.checkBox;
        label.setText(this.pageHolder.getString(this.pageHolder.task.firstFlag != 0 ? R.string.first_flag_short : R.string.first_flag_short_2));
    }

    @Override
    public final void onCleared() {
        // Clearing resets only the flag and leaves the label as it was.
        this.pageHolder.task.firstFlag = 0;
    }
}
