/*
 * Serializable base with a fixed serialVersionUID and two flag fields, a long and a string.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = -1658003833578058239L;
    public long flagInt;
    public String flag;
}
