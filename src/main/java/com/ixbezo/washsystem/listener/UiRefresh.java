/*
 * Lets list code redraw the UI, show a message, and set the load-more state and whether load-more
 * is enabled.
 */
package com.ixbezo.washsystem.listener;

public interface UiRefresh {
    void refreshUI();
    void showMessage(String message);
    void setLoadingMore(boolean loadingMore);
    void setLoadMoreEnabled(boolean enabled);
}
