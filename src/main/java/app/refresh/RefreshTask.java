/*
 * A Runnable that, when run, tells the given pull-to-refresh layout to refresh directly, passing
 * its stored delay in milliseconds, so it can be posted to run later.
 */
package app.refresh;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public final class RefreshTask implements Runnable {
    public final QMUIPullRefreshLayout layout;
    public final long delayMillis;

    public RefreshTask(QMUIPullRefreshLayout layout, long delayMillis) {
        this.layout = layout;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        layout.setToRefreshDirectly(delayMillis);
    }
}
