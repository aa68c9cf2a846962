/*
 * Receives an int quantity; NumberTextWatcher sends parsed input, or 0 when input is empty or
 * invalid.
 */
package com.ixbezo.washsystem.listener;

public interface Quantilize {
    void setQuantity(int quontity);

}
