/*
 * Single-method contract for registering a BedInputCallback as the scroll listener.
 */
package app.scroll;

import app.zalritix.BedInputCallback;

public interface ScrollSource {
    // 设置滚动监听器
    void setScrollListener(BedInputCallback callback);
}
