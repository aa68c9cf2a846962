/*
 * Callback that receives the keyboard height in pixels and the Configuration orientation value.
 */
package app.keyboard2;

/**
 * 键盘高度变化监听器
 */
public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
