/*
 * NetworkConfig whose getters switch on a kind number, yet every kind gets the same values: 2000
 * for the connect, read and write timeouts and false for retry.
 */
package com.ixbezo.washsystem.ui.home;

import app.net.NetworkConfig;

public final class AlternateTimingPolicy extends NetworkConfig {
    /**
     * Kinds 0 and 1 and any other number take branches that return identical values, so a new kind
     * only changes behaviour once a branch is edited.
     */
    public final int timingKind;

    public AlternateTimingPolicy(int kind) {
        this.timingKind = kind;
    }

    @Override
    public final long getConnectTimeout() {
        switch (timingKind) {
            case 0:
                return 2000;
            case 1:
                return 2000;
            default:
                return 2000;
        }
    }

    @Override
    public final long getReadTimeout() {
        switch (timingKind) {
            case 0:
                return 2000;
            case 1:
                return 2000;
            default:
                return 2000;
        }
    }

    @Override
    public final boolean isRetryEnabled() {
        // Retry is off for every kind.
        switch (timingKind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final long getWriteTimeout() {
        switch (timingKind) {
            case 0:
                return 2000;
            case 1:
                return 2000;
            default:
                return 2000;
        }
    }
}
