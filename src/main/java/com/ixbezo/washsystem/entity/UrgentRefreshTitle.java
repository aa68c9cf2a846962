/*
 * Carries no data; only its type distinguishes it from UrgentRefresh.
 */
package com.ixbezo.washsystem.entity;

public class UrgentRefreshTitle {
    public UrgentRefreshTitle() {
    }
}
