/*
 * Holds only a reference to its owning BalanceManage and has no behavior.
 */
package com.ixbezo.washsystem.ui.fragment;

public final class BalanceRowHolder {
    public final BalanceManage outer;

    public BalanceRowHolder(BalanceManage outer) {
        this.outer = outer;
    }
}
