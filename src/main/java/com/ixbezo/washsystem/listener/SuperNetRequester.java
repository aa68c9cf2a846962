/*
 * Marker interface with no methods; implementing it adds no behaviour at all.
 */
package com.ixbezo.washsystem.listener;

public interface SuperNetRequester {
}
