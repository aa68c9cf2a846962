/*
 * Declares WrapItem, an interface with no methods of its own.
 */
package com.ixbezo.washsystem.model;

public interface WrapItem {
}
