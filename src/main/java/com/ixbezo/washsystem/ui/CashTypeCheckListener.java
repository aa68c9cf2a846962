/*
 * Writes the checked radio button into CashItem.jiedai: 0 for rb_his, and 1 for any other id,
 * including -1 when the group is cleared.
 */
package com.ixbezo.washsystem.ui;

import android.widget.RadioGroup;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;

public final class CashTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CashItem cashItem;

    public CashTypeCheckListener(CashItem cashItem) {
        this.cashItem = cashItem;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int type = i == R.id.rb_his ? 0 : 1;
        this.cashItem.jiedai = type;
    }
}
