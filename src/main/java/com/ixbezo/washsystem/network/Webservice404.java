/*
 * Checked exception carrying an optional detail message; it adds no fields or behavior of its own.
 */
package com.ixbezo.washsystem.network;

public class Webservice404 extends Exception {
    public Webservice404() {
        super();
    }

    public Webservice404(String detailMessage)
    {
        super(detailMessage);
    }
}
