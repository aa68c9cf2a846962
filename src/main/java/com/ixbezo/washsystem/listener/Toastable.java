/*
 * Shows short messages from a resource id, text or exception, and long ones from text or
 * exception.
 */
package com.ixbezo.washsystem.listener;

public interface Toastable {
    void showMessage(int id) ;
    void showMessage(String message);

    void showMessage(Exception e) ;
    void showLongMessage(String message);
    void showLongMessage(Exception e) ;

}
