/*
 * Extends ScrollSource with reads of the current scroll, the scroll range, and a computed offset
 * per item index.
 */
package app.scroll;

/**
 * 滚动测量器接口，用于获取当前滚动位置和滚动范围
 */
public interface ScrollMeasurer extends ScrollSource {
    // 获取当前滚动位置
    int getCurrentScroll();
    // 获取可滚动范围
    int getScrollOffsetRange();
    int computeOffset(int itemIndex);
}
