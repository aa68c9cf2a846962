/*
 * Notified by CraftOverListHelper when its list is cleared and when it needs a first load.
 */
package app.loadmore;

public interface LoadCallback {
    void onLoad(boolean isFirst, CraftOverListHelper ooListHelper);
    void onReset();
}
