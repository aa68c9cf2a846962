/*
 * Collects typed characters into one command string and reports it through InputListener when
 * Enter arrives or when 250 ms pass with no new key. Each character reposts the flush task on a
 * main-looper Handler, so the timeout counts from the last key. Both paths trim the text and then
 * empty the buffer.
 */
package input;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * 键盘输入缓存处理类，用于拦截并处理连续的键盘输入字符。
 *
 * <p>功能说明：
 * <ul>
 *     <li>缓存用户按键输入，直到检测到回车键（{@link KeyEvent#KEYCODE_ENTER} 或小键盘回车）</li>
 *     <li>设置输入超时机制，若在指定时间（250ms）内无新输入，则自动触发处理</li>
 * </ul>
 */
public final class KeyInputBuffer {

    /**
     * 按键输入监听器接口。
     * 当有效输入处理完成后，将结果通过 {@link #onResult(String)} 回调出去。
     */
    public interface InputListener {
        /**
         * 输入处理完成回调方法。
         *
         * @param command 拼接并去除首尾空白后的输入字符串
         */
        void onResult(String command);
    }

    /**
     * 用于累积用户的键盘字符输入的缓冲区。
     */
    public final StringBuilder buffer = new StringBuilder();

    /**
     * 主线程 Handler，用于延时处理输入任务。
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 回调监听器，用于上报已处理的命令字符串。
     */
    public final InputListener listener;

    /**
     * 定时触发的 Runnable 任务，当超过设定时间没有新的按键输入，将自动处理当前缓冲内容。
     */
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper after the quiet period, and an empty buffer reports nothing.
            // The length is checked before trimming, so whitespace-only input is still reported,
            // with the whitespace trimmed away.
            if (buffer.length() > 0) {
                String command = buffer.toString().trim();
                if (listener != null) listener.onResult(command);
                buffer.setLength(0);
            }
        }
    };

    /**
     * 构造函数。
     *
     * @param listener 用于接收输入结果的监听器
     */
    public KeyInputBuffer(InputListener listener) {
        this.listener = listener;
    }

    /**
     * 处理键盘事件的入口方法。
     * <p>
     * - 若按下回车键，立即处理当前缓冲
     * - 其他可打印字符将被缓存，并重置倒计时
     *
     * @param event 当前接收到的按键事件
     * @return 若已处理事件则返回 true，否则返回 false
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are handled; every other action returns false, so other handlers
        // can still process it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();

            // 160 is KeyEvent's numpad Enter code. Enter is consumed even when the buffer is
            // empty, and the pending timeout is cancelled before the buffer is flushed at once.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == 160) {
                handler.removeCallbacks(flushTask);
                if (buffer.length() > 0) {
                    String command = buffer.toString().trim();
                    if (listener != null) {
                        listener.onResult(command);
                    }
                    buffer.setLength(0);
                }
                return true;
            }

            char inputChar = (char) event.getUnicodeChar();
            // getUnicodeChar returns 0 for keys with no printable character, such as arrows or
            // Shift, which fall through and return false.
            if (inputChar != 0) {
                handler.removeCallbacks(flushTask); // 取消之前的延时任务
                buffer.append(inputChar);           // 缓存当前字符
                // Example: A, B and 1 typed less than 250 ms apart, then silence; the task fires
                // 250 ms after the 1 and reports AB1.
                handler.postDelayed(flushTask, 250); // 设置延时处理任务
                return true;
            }
        }
        return false;
    }
}
