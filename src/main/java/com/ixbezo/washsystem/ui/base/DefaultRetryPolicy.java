/*
 * Network settings that autoReLogin passes to requestWithLoading: the connect, read and write
 * timeouts all return 2000, and retry is disabled.
 */
package com.ixbezo.washsystem.ui.base;

import app.net.NetworkConfig;

/**
 * 默认的重试策略
 */
public final class DefaultRetryPolicy extends NetworkConfig {

    @Override
    public long getConnectTimeout() {
        return 2000;
    }

    @Override
    public long getReadTimeout() {
        return 2000;
    }

    @Override
    public boolean isRetryEnabled() {
        return false;
    }

    @Override
    public long getWriteTimeout() {
        return 2000;
    }
}
