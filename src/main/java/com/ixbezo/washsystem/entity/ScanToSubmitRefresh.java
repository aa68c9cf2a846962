/*
 * Wraps one tag string, supplied at construction, in a public mutable field.
 */
package com.ixbezo.washsystem.entity;

public class ScanToSubmitRefresh {
    public String tag;

    public ScanToSubmitRefresh(String tag) {
        this.tag = tag;
    }
}
