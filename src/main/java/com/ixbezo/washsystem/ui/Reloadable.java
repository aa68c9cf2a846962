/*
 * Deprecated interface whose single refresh method asks the implementer to reload.
 */
package com.ixbezo.washsystem.ui;

/**
 * 可刷新接口
 */
@Deprecated
public interface Reloadable {
    void refresh();
}
