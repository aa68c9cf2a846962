/*
 * String keys for the view types in the home layout, from the table types through the header type.
 */
package com.ixbezo.washsystem.ui.home.data;

public class ViewStringType {
    public static String TYPE_RH_TABLE = "rh_table";
    public static String TYPE_RH_TABLE_EXT = "rh_table_ext";  //拓展表
    public static String TYPE_RH_F2_MULTILINE = "rh_f2_multiline";
    public static String TYPE_RH_RATIO_TEXT = "rh_ratio_text";


    public static String TYPE_RH_HEADER = "rh_header";
}
