/*
 * Holds public static strings, each built once during class initialization by passing a byte array
 * to CipherUtil.decodeXorUtf8. No methods are declared, so callers read the fields by name. The
 * fields are static but not final, so any code may reassign one, and every later reader then sees
 * the new value.
 */
package com.ixbezo.washsystem.entity.home.viewdata;

import app.crypto.CipherUtil;

public class HomeUniqe {
    /**
     * The GetHome1 group of four strings with the suffixes nr, pr, ns and ps, decoded in the order
     * they are declared.
     */
    public static String GetHome1_nr = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome1_pr = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome1_ns = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome1_ps = CipherUtil.decodeXorUtf8(new byte[]{});

    /**
     * Static initializers run from top to bottom, so these GetHome2 and GetHome4 strings are
     * decoded after the GetHome1 group.
     */
    public static String GetHome2_over_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome2_stock_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome4_balance_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome4_amt_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome4_good_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome4_raw_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome4_rework_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome4_output_2026 = CipherUtil.decodeXorUtf8(new byte[]{});


    /**
     * The client, GetHome3 and manager strings, decoded in declaration order like the rest.
     */
    public static String GetClientHomeRS_ns = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetClientHomeRS_nr = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetClientHomeRS_ps = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetClientHomeRS_pr = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetClientOver_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetClientStock_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome3_balance = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome3_raw_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome3_rework_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetHome3_amt_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetManagerHome_stock_first_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static String GetManagerHome_stock_no_2026 = CipherUtil.decodeXorUtf8(new byte[]{});

    /**
     * Declared last, so this string is decoded after every other field, even though it shares the
     * GetHome2 prefix with fields above.
     */
    public static String GetHome2_balance_2026 = CipherUtil.decodeXorUtf8(new byte[]{});
}
