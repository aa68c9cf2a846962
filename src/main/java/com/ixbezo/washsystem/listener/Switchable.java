/*
 * Receives a raw Class and switches to it through switchActivityByClazz.
 */
package com.ixbezo.washsystem.listener;

public interface Switchable {
    void switchActivityByClazz(Class clazz);
}
