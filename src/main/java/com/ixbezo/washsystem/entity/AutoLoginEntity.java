/*
 * Serializable holder for a single integer progress value.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class AutoLoginEntity implements Serializable {
    public int progress;
}
