package app.disposables;

/**
 * 表示可以释放的一次性资源。
 * Represents a disposable resource.
 */
public interface Disposable {
    void dispose();
}
