/*
 * Event that reports an invalid login with a reason and a source. The makers call the two-argument
 * constructor, and makerNoContext puts a decoded text in place of the reason.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class LoginInvalidEvent {
    public final String reason;
    public String source;

    public static LoginInvalidEvent maker(String reason, String src) {
        return new LoginInvalidEvent(reason, src);
    }

    /**
     * Takes the source only; the reason comes from the decode call, not from the caller.
     */
    public static LoginInvalidEvent makerNoContext(String src) {
        return new LoginInvalidEvent(CipherUtil.decodeXorUtf8(new byte[]{}), src);
    }

    /**
     * Leaves source null; only reason is final.
     */
    public LoginInvalidEvent(String reason) {
        this.reason = reason;
    }


    public LoginInvalidEvent(String reason, String source) {
        this.reason = reason;
        this.source = source;
    }
}
