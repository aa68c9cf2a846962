package app.scroll;

/**
 * 滚动目标接口，可读取和设置滚动位置。
 */
public interface ScrollTarget extends ScrollSource {
    // 设置当前滚动位置
    void setCurrentScroll(int currentScroll);

    // 获取内容总高度
    int getContentHeight();

    // 获取当前滚动位置
    int getCurrentScroll();

    // 获取可滚动范围
    int getScrollOffsetRange();
}
