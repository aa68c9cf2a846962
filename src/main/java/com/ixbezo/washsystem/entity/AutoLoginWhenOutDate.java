/*
 * Carries one tag string, set by the constructor or left null by the empty one.
 */
package com.ixbezo.washsystem.entity;

public class AutoLoginWhenOutDate {
    public String tag;

    public AutoLoginWhenOutDate(String tag) {
        this.tag = tag;
    }

    public AutoLoginWhenOutDate() {

    }
}
