/*
 * Holds one public tag string, which is set in the constructor.
 */
package com.ixbezo.washsystem.ui.base;

public class ActionAfterReloginSuccess {
    public String tag;

    public ActionAfterReloginSuccess(String tag) {
        this.tag = tag;
    }
}
