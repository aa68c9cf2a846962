/*
 * Reloads the records on the owner's activity, using the current query field text with leading and
 * trailing whitespace removed.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

public final class ActivityRefreshRunnable implements Runnable {
    public final ReworkSetCraftOwner owner;

    public ActivityRefreshRunnable(ReworkSetCraftOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.loadRecord(owner.activity.etQuery.getText().toString().trim());
    }
}
