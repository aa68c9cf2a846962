package com.ixbezo.washsystem.ui.fragment.DepStaff;

import com.ixbezo.washsystem.entity.StaffModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class DutySetter implements BrickLinearLayout.ValueListener {
    public final StaffModel staff;

    public DutySetter(StaffModel staffModel) {
        this.staff = staffModel;
    }

    @Override
    public final void onChanged(Object value) {
        this.staff.duty = (String) value;
    }

    @Override
    public final void onCleared() {
        this.staff.duty = "";
    }
}
