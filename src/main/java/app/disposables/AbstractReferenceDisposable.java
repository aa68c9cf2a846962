/*
 * Holds one resource in an AtomicReference and disposes it at most once. The first dispose swaps
 * the reference to null and runs the old value as a Runnable, so later or concurrent calls do
 * nothing.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * 使用给定对象实例化目标
     * <p>
     *
     * @param r 被包装的对象
     */
    public AbstractReferenceDisposable(Object r) {
        // The cast is not checked at runtime, and dispose later casts the value to Runnable, so
        // callers must pass a Runnable.
        super((T) r);
    }

    @Override
    public final void dispose() {
        // The plain get skips the atomic swap once disposed; getAndSet then lets only one racing
        // caller see the non-null value.
        if (get() != null) {
            T r = getAndSet(null);
            if (r != null) {
                // 原子获取实例后执行
                ((Runnable) r).run();
            }
        }
    }
}
