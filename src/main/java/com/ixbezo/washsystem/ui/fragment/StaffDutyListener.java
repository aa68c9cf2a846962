/*
 * Keeps a StaffModel's duty in step with a BrickLinearLayout value: a change stores the item as a
 * String, and clearing stores an empty string.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.StaffModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class StaffDutyListener implements BrickLinearLayout.ValueListener {
    public final StaffModel staffModel;

    /**
     * 构造方法，传入需要监听的模型
     * @param staffModel 员工模型
     */
    public StaffDutyListener(StaffModel staffModel) {
        this.staffModel = staffModel;
    }

    /**
     * item must be a String or null, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void onChanged(Object item) {
        // 当值变化时，更新责任信息
        staffModel.duty = (String) item;
    }

    @Override
    public final void onCleared() {
        // 当值被清空时，清空责任信息
        staffModel.duty = "";
    }
}
