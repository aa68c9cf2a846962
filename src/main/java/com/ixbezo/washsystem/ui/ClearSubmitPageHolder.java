/*
 * Holds a fixed reference to a clear-submit list page for code that needs it.
 */
package com.ixbezo.washsystem.ui;

public final class ClearSubmitPageHolder {
    public final ClearSubmitListPage page;

    public ClearSubmitPageHolder(ClearSubmitListPage p) {
        this.page = p;
    }
}
