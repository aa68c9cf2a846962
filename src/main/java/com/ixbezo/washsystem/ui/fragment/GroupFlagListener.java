/*
 * Maps the radio group's checked button to the entity's groupFlag. One specific button id gives 0,
 * and every other id gives 1, including -1 when the check is cleared.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.widget.RadioGroup;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;

public final class GroupFlagListener implements RadioGroup.OnCheckedChangeListener {
    public final SuperSdqEntity entity;

    public GroupFlagListener(SuperSdqEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.entity.groupFlag = i == 2131362043 ? 0 : 1;
    }
}
