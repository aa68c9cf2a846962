/*
 * Holds a process-wide app status code in one mutable static field, starting at -1.
 */
package com.ixbezo.washsystem.application;

public class AppStatusManager {
    public static int appStatus = -1;
}
