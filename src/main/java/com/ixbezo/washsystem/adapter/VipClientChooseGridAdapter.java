/*
 * Declares an empty class with no members.
 */
package com.ixbezo.washsystem.adapter;

public class VipClientChooseGridAdapter {
}
