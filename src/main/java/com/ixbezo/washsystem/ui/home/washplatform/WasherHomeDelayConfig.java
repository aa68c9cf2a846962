/*
 * Network settings for WasherHomePage's startup device request: no retry, and 2000 ms each for
 * connect, read and write timeouts. Each switch returns the same value in every branch, so the
 * mode value does not affect any setting.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import app.net.NetworkConfig;

public final class WasherHomeDelayConfig extends NetworkConfig {
    /**
     * The only named mode, and the one WasherHomePage passes.
     */
    public static final int CONFIG = 0;
    public final int mode;
    public WasherHomeDelayConfig(int mode) {this.mode = mode;}
    @Override
    public final boolean isRetryEnabled() {
        switch (mode) {
            case CONFIG:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final long getConnectTimeout() {
        switch (mode) {
            case CONFIG:
                return 2000L;
            default:
                return 2000L;
        }
    }

    @Override
    public final long getReadTimeout() {
        switch (mode) {
            case CONFIG:
                return 2000L;
            default:
                return 2000L;
        }
    }
    @Override
    public final long getWriteTimeout() {
        switch (mode) {
            case CONFIG:
                return 2000L;
            default:
                return 2000L;
        }
    }
}
