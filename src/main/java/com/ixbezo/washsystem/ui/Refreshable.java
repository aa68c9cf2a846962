/*
 * A one-method interface: implementers supply refresh(), with no arguments and no result.
 */
package com.ixbezo.washsystem.ui;

public interface Refreshable {
    void refresh();
}
