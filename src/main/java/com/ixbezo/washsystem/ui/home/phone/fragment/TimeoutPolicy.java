package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.net.NetworkConfig;

// Every mode currently uses the same settings.
public final class TimeoutPolicy
        extends NetworkConfig {
    /**
     * Fixed at construction, so one instance always gives the same answers.
     */
    public final int mode;

    public TimeoutPolicy(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isRetryEnabled() {
        // Retries stay disabled for modes 0 to 2 and for every unlisted value.
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
        }
        return false;
    }

    @Override
    public long getConnectTimeout() {
        // Example: mode 5 matches no case and reaches the trailing return, giving 2000 ms, the
        // same as the listed modes; read and write behave alike.
        switch (mode) {
            case 0:
                return 2000L;
            case 1:
                return 2000L;
            case 2:
                return 2000L;
        }
        return 2000L;
    }

    @Override
    public long getReadTimeout() {
        switch (mode) {
            case 0:
                return 2000L;
            case 1:
                return 2000L;
            case 2:
                return 2000L;
        }
        return 2000L;
    }

    @Override
    public long getWriteTimeout() {
        switch (mode) {
            case 0:
                return 2000L;
            case 1:
                return 2000L;
            case 2:
                return 2000L;
        }
        return 2000L;
    }
}
