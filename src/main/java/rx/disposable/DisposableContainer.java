package rx.disposable;

import app.disposables.Disposable;

/**
 * Operations for holding disposables: add, remove, and remove-then-dispose, each reporting success
 * as a boolean.
 */
public interface DisposableContainer {
  boolean add(Disposable disposable);
  boolean remove(Disposable disposable);
  boolean removeAndDispose(Disposable disposable);
}
