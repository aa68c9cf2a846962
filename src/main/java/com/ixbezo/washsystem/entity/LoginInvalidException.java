/*
 * Unchecked exception for an invalid login whose message comes from a decode call.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class LoginInvalidException extends RuntimeException {
    public LoginInvalidException() {
        super(CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
