/*
 * Shared unit label strings, written as Unicode escapes, for amtUnit, qtyUnit and danUnit.
 */
package com.ixbezo.washsystem.ui.home.data;

public class HomeUnit {
    public static String amtUnit ="\u5143";
    public static String qtyUnit = "\u6761";
    public static String danUnit = "\u5355";
}
