/*
 * Checked exception that carries only a message string; the class is marked deprecated.
 */
package com.ixbezo.washsystem.network;

@Deprecated
public final class RequestException extends Exception{
    public RequestException(String message) {
        super(message);
    }
}
