/*
 * Callback for the group tag popup; running it reloads the page's usage list with the selected
 * group tags applied by passing false.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

public final class RefreshRunnable implements Runnable{

    public final GroupFilterClickListener listener;

    public RefreshRunnable(GroupFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.page.loadUsageList(false);
    }
}
