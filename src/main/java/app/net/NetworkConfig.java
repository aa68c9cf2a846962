package app.net;

/** Timeouts (milliseconds) and retry flag of one request: app.task.RequestHelper.requestAsync reads them. */
public abstract class NetworkConfig {
    public abstract long getConnectTimeout();

    public abstract long getReadTimeout();

    public abstract long getWriteTimeout();

    public abstract boolean isRetryEnabled();
}
