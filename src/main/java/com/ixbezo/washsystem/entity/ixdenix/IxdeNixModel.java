/*
 * Holds one row of the IxdeNix list as the server sends it, and checks whether its receive date
 * can be parsed with a date format the caller passes in.
 */
package com.ixbezo.washsystem.entity.ixdenix;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class IxdeNixModel implements Serializable {
    public int keyId;
    public String taskNo;
    public String receivDate;
    public String ClientName;
    public String ClientNo;
    public String StyleName;
    public int quantity;

    /** A receipt whose receive date can't be read in the list's date format. */
    public final boolean isWrongDan(SimpleDateFormat dateFormat) {
        // A null or empty date counts as unreadable without calling the parser.
        if (TextUtils.isEmpty(receivDate)) return true;
        try {
            dateFormat.parse(receivDate);
            return false;
        } catch (ParseException e) {
            return true;
        }
    }
}
