/*
 * Holds a final LoginPage reference; it serves as both listeners of the name adapter.
 */
package com.ixbezo.washsystem.ui.login;

public  final class PageRef {
    public final LoginPage page;

    public PageRef(LoginPage page) {
        this.page = page;
    }
}
