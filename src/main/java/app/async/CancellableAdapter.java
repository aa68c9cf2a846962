/*
 * An Okio AsyncTimeout that cancels the wrapped OkHttp Call when its deadline passes; Okio's
 * watchdog thread invokes timedOut.
 */
package app.async;

import okhttp3.Call;
import okio.AsyncTimeout;

public final class CancellableAdapter extends AsyncTimeout {
    public final Call cancellable;

    public CancellableAdapter(Call cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    protected final void timedOut() {
        cancellable.cancel();
    }
}
