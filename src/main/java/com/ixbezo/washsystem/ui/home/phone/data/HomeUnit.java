package com.ixbezo.washsystem.ui.home.phone.data;

/**
 * Chinese unit labels for counts of orders, quantities and money amounts.
 */
public class HomeUnit {
    public static String danUnit = "单";
    public static String qtyUnit = "条";
    public static String amtUnit = "元";
}
