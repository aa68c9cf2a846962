/*
 * Empty class with no fields or methods; any use of it rests on its type alone.
 */
package com.ixbezo.washsystem.entity;

public class StoreRefresh {
}
