/*
 * Holds one Disposable in an atomic reference and forwards its own disposal to DisposableHelper,
 * passing itself as the slot. The copy constructor seeds the slot with another holder through
 * lazySet.
 */
package rx.disposable;

import app.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableHolder extends AtomicReference<Disposable> implements Disposable  {
    private static final long serialVersionUID=-754898800686245608L;

    public DisposableHolder(DisposableHolder resource) {
        lazySet(resource);
    }

    public DisposableHolder() {
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

}
