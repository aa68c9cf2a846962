/*
 * Holds four int state constants, 0 to 3, for the printer connection; the constant with value 2 is
 * deprecated.
 */
package com.qr.demo;

public interface PrinterStateInt {
    int PrinterStateConfirmToAutoReconnected = 1;
    int PrinterStaterAutoReconnected = 3;
    int PrinterStaterNotInitated = 0;
    @Deprecated
    int PrinterStaterReady = 2;
}
