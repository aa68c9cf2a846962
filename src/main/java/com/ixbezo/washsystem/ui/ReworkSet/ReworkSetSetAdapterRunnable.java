/*
 * Deferred step that sets the page's current adapter on its rcvProcess list, reading both fields
 * when it runs.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

public final class ReworkSetSetAdapterRunnable implements Runnable {
    public final ReworkSetAddNewPage page;

    public ReworkSetSetAdapterRunnable(ReworkSetAddNewPage e) {
        page = e;
    }

    @Override
    public void run() {
        page.rcvProcess.setAdapter(page.adapter);
    }
}
