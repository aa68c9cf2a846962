/*
 * Keeps the page task's firstFlag in step with the first-flag checkbox row. A change stores 1 for
 * true and 0 for false and relabels the checkbox with the matching yes or no string. Clearing sets
 * the flag to 0 but leaves the label as it was.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class FirstFlagToggleListener implements BrickLinearLayout.ValueListener {
    public final CraftInfoLoadCallback2 owner;

    public FirstFlagToggleListener(CraftInfoLoadCallback2 craftInfoLoadCallback2) {
        this.owner = craftInfoLoadCallback2;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        TaskPicturePage taskPicturePage = this.owner.page;
        taskPicturePage.task.firstFlag = bool.booleanValue() ? 1 : 0;
        TaskPicturePage taskPicturePage2 = this.owner.page;
        taskPicturePage2.brickCallback.checkBox.setText(taskPicturePage2.getString(taskPicturePage2.task.firstFlag != 0 ? R.string.is_first_flag_yes : R.string.is_first_flag_no));
    }

    @Override
    public final void onCleared() {
        this.owner.page.task.firstFlag = 0;
    }
}
