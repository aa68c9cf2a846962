/*
 * Like Quantilize, but the quantity arrives as a String rather than an int.
 */
package com.ixbezo.washsystem.listener;

public interface SuperQuantilize {
    void setQuantity(String quontity);

}
