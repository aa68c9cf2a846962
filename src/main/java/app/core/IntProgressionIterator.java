/*
 * Iterates integers from first towards last by step, ending when the current value equals last.
 * The constructor decides emptiness from the sign of step. Each nextInt call returns the current
 * value and then either advances it or, at the last element, clears hasNext.
 */
package app.core;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;

        boolean cond = true;
        if (step > 0) {
            cond = first <= last;
        } else {
            cond = first >= last;
        }
        this.hasNext = cond;

        // An empty progression parks next on last, so the first nextInt hits the end check and
        // throws.
        this.next = this.hasNext ? first : last;
    }

    /**
     * 判断是否还有更多元素可供遍历
     *
     * @return 如果还有元素，则返回true；否则，返回false
     */
    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    /**
     * 获取下一个整数
     * 如果当前值等于预设的结束值，则检查是否仍有元素未遍历；如果有，则更新状态并返回结束值；如果没有，则抛出NoSuchElementException异常
     * 如果当前值不等于结束值，则更新下一个整数并返回当前值
     *
     * @return 当前的整数值
     * @throws NoSuchElementException 如果没有下一个元素可供遍历
     */
    @Override
    public final int nextInt() {
        int value = this.next;
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            // For first 1, last 7 and step 3, this yields 1, 4 and 7, and then hasNext becomes
            // false.
            this.next = value + this.step;
        }
        return value;
    }
}
