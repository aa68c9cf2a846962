/*
 * Receives load requests from ListHelper; isFirst is true only when refresh calls it.
 */
package app.loadmore;

public interface ListLoadCallback {
    void onLoad(boolean isFirst, ListHelper ooListHelper);
}
