package com.ixbezo.washsystem.model;

/** Shows and hides the loading text of a screen while a long operation (an upload) runs; a screen without one keeps the defaults. */
public interface DataSource {
    default void showLoading(String txt) {
    }

    default void dismissLoading() {
    }

    /** The text shown while loading, or null for none. */
    default String getLoadingText() {
        return null;
    }
}
