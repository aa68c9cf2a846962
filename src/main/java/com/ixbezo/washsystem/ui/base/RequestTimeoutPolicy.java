/*
 * autoReLogin builds a new instance of this for each login request. The NetworkConfig getters are
 * overridden as final, so no subclass can change these values.
 */
package com.ixbezo.washsystem.ui.base;

import app.net.NetworkConfig;

/**
 * 自动登录请求的配置：各时长均为 2000 毫秒，不重试
 */
public final class RequestTimeoutPolicy extends NetworkConfig {
    @Override
    public final long getConnectTimeout() {
        return 2000;
    }

    @Override
    public final long getReadTimeout() {
        return 2000;
    }

    @Override
    public final boolean isRetryEnabled() {
        return false;
    }

    @Override
    public final long getWriteTimeout() {
        return 2000;
    }
}
