package com.ixbezo.washsystem.ui.base;

import network.NetworkConfig;

/**
 * 默认的重试策略
 */
public final class DefaultRetryPolicy extends NetworkConfig {

    @Override
    public long getTimeout() {
        return 2000;
    }

    @Override
    public long getRetryDelay() {
        return 2000;
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }

    @Override
    public long getMaxDelay() {
        return 2000;
    }
}
