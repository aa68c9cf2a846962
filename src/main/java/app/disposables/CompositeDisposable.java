/*
 * Collects Disposable instances in an open-addressing hash set guarded by this object's monitor,
 * so they can be added, removed or disposed together. The volatile disposed flag is read first
 * without the lock as a fast path and checked again inside synchronized. Once set, it never
 * clears: add then disposes its argument at once and returns false, and remove returns false.
 * dispose detaches the set under the lock and disposes the entries outside it. It collects their
 * failures and throws them only after every entry has been tried.
 */
package app.disposables;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.disposable.DisposableContainer;

import errors.MultiCauseException;

import internal.ObjectHashSet;
import internal.ThrowableUtil;

/**
 * 表示可处置项的容器，可在其上添加和删除 {@link Disposable} 实例。
 * <p>
 * 可添加并删除 {@code Disposable} 实例，直到调用 {@link #dispose()}（此时会添加被拒绝）。
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily by the first add and set to null by dispose, so null means no items.
     */
    public ObjectHashSet<Disposable> items;
    /**
     * Volatile so the unlocked fast-path checks see a dispose done on another thread.
     */
    public volatile boolean disposed;

    @Override
    public final boolean remove(Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            ObjectHashSet<Disposable> set = items;
            if (set != null) {
                Object[] items = set.keys;
                int mask = set.mask;
                // 与集合内部相同的散列方式定位槽位
                int hash = disposable.hashCode() * -1640531527;
                // The slot must be found the same way ObjectHashSet stores entries, or an item
                // that is present would be missed.
                int index = (hash ^ hash >>> 16) & mask;
                Object val = items[index];
                // An empty home slot means the item is absent, and control falls through to return
                // false.
                if (val != null) {
                    if (val.equals(disposable)) {
                        set.removeEntry(index, mask, items);
                    } else {
                        // Linear probing steps to the next slot, wrapping with the mask (with mask
                        // 15, index 15 goes to 0), until it finds the item or reaches an empty
                        // slot, which ends the chain.
                        do {
                            index = (index + 1) & mask;
                            val = items[index];
                            if (val == null) {
                                return false;
                            }
                        } while (!val.equals(disposable));
                        set.removeEntry(index, mask, items);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (disposed) {
            disposable.dispose();
            return false;
        }
        synchronized (this) {
            if (disposed) {
                disposable.dispose();
                return false;
            }

            ObjectHashSet<Disposable> set = items;
            if (set == null) {
                set = new ObjectHashSet<>();
                int expectedSize = 15;  // 预期容量
                // Worked through: numberOfLeadingZeros(15) is 28, so 1 << 4 gives capacity 16,
                // mask 15 and maxSize (int)(16 * 0.75) = 12.
                int minCapacity = 1 << (32 - Integer.numberOfLeadingZeros(expectedSize));  // 实际容量（为2的幂次）
                set.mask = minCapacity - 1;

                // 计算扩容阈值
                set.maxSize = (int)(minCapacity * 0.75f);

                // 初始化存储数组
                set.keys = new Object[minCapacity];
                items = set;  // 最后赋值给成员变量
            }
            set.add(disposable);
        }
        return true;
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposes only what was actually removed, so an item that is not held here, or one
        // already handled by dispose, is not disposed again.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        ObjectHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            // Because items is swapped out under the lock, concurrent add and remove see disposed
            // and never touch the detached set.
            disposed = true;
            set = items;
            items = null;
        }

        if (set == null) {
            return;
        }

        List<Throwable> errors = null;
        // Walks the raw slot array; empty slots are null and fail the instanceof test, so only
        // stored items are disposed.
        for (Object o : set.keys) {
            // 检查对象是否为 Disposable 类型
            if (o instanceof Disposable) {
                try {
                    // 安全地执行 dispose 操作
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // 处理异常
                    StringUtils.rethrowFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }

        // One failure is rethrown through ThrowableUtil.wrap and several are bundled into a
        // MultiCauseException. Either way the container stays disposed.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ThrowableUtil.wrap(errors.get(0));
            }
            throw new MultiCauseException(errors);
        }
    }
}
