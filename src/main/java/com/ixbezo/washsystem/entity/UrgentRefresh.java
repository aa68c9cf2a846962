/*
 * Carries no data, so only its type sets it apart from other objects.
 */
package com.ixbezo.washsystem.entity;

public class UrgentRefresh {

    public UrgentRefresh() {
    }
}
