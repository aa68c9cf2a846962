package com.ixbezo.washsystem.ui.base;

import app.http.NetworkConfig;

/**
 * 自动登录请求的配置：各时长均为 2000 毫秒，不启用缓存拦截器
 */
public final class RequestTimeoutPolicy extends NetworkConfig {
    @Override
    public final long connectTimeout() {
        return 2000;
    }

    @Override
    public final long readTimeout() {
        return 2000;
    }

    @Override
    public final boolean useCacheInterceptor() {
        return false;
    }

    @Override
    public final long writeTimeout() {
        return 2000;
    }
}
