/*
 * Keeps the StorageFragmentNew it was built with and returns it from getFragment. It has no other
 * behavior.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

public final class StorageFragmentRefreshCallback {
    public final StorageFragmentNew fragment;

    public StorageFragmentRefreshCallback(StorageFragmentNew fragment) {
        this.fragment = fragment;
    }

    public StorageFragmentNew getFragment() {
        return fragment;
    }
}
