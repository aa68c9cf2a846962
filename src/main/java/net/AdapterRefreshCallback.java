/*
 * Holds network timeout values in milliseconds and a retry flag; DEFAULT uses 15 s to connect, 30
 * s to read and 60 s for the whole call, with retry on.
 */
package net;

public final class AdapterRefreshCallback {
    public static final AdapterRefreshCallback DEFAULT = new AdapterRefreshCallback(15000, 30000, 60000, true);

    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int callTimeoutMillis;
    /**
     * All fields are final, so a different setting needs a new instance.
     */
    public final boolean retryOnConnectionFailure;

    public AdapterRefreshCallback(int connectTimeoutMillis, int readTimeoutMillis, int callTimeoutMillis, boolean retryOnConnectionFailure) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.callTimeoutMillis = callTimeoutMillis;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }
}
