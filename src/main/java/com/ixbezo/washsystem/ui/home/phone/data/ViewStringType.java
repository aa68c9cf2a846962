package com.ixbezo.washsystem.ui.home.phone.data;

/**
 * String keys for view kinds, each the lower-case constant name without its TYPE_ prefix.
 */
public class ViewStringType {
    public static String TYPE_RH_TABLE = "rh_table";
    public static String TYPE_RH_TABLE_EXT = "rh_table_ext";
    public static String TYPE_RH_RATIO_TEXT = "rh_ratio_text";
    public static String TYPE_RH_HEADER = "rh_header";
    public static String TYPE_RH_F2_MULTILINE = "rh_f2_multiline";
}
