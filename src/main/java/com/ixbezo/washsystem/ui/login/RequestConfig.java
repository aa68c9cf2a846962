/*
 * Network settings for requestLogin: the connect, read and write timeouts each return 2000, and
 * retrying is turned off.
 */
package com.ixbezo.washsystem.ui.login;

import app.net.NetworkConfig;

public final class RequestConfig extends NetworkConfig {
    @Override
    public long getConnectTimeout() {
        return 2000;
    }

    @Override
    public boolean isRetryEnabled() {
        return false;
    }

    @Override
    public long getReadTimeout() {
        return 2000;
    }

    @Override
    public long getWriteTimeout() {
        return 2000;
    }
}
