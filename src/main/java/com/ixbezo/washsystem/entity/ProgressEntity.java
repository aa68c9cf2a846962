/*
 * Serializable holder for an int progress value that starts at 0.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class ProgressEntity implements Serializable {

    public int progress=0;
}
