package app.async;

import timeout.WatchdogTimeout;

public final class CancellableAdapter extends WatchdogTimeout {
    public final CancelableCall cancellable;

    public CancellableAdapter(CancelableCall cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public final void onTimeout() {
        cancellable.cancel();
    }
}
