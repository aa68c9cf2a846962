/*
 * Models one receive record of a task and adds helpers for lists of these records: a null-safe
 * copy, a sort that puts the latest date first, and a quantity sum that leaves out the first
 * entry. Instance methods format the record's date, driver, factory and quantity into two text
 * cells.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskReceInfo {
    public int keyId;
    public int quantity;
    public String taskNo;
    public String receivDate;
    public String factoryGuid;
    public String DriverGuid;
    public String ReceiveNo;
    public String factoryName;
    public String DriverName;
    public String empGuid;
    public String empName;
    
    /**
     * Makes a shallow copy, a new list holding the same record objects. Null input gives an empty
     * list, so callers can use the result without a null check.
     */
    public static ArrayList<TaskReceInfo> copyOf(ArrayList<TaskReceInfo> src) {
        if (src == null) return new ArrayList<>();
        return new ArrayList<>(src);
    }

    // Newest receive date first; entries without a date go to the end.
    public static void sortMostRecentFirst(List<TaskReceInfo> list) {
        if (list == null || list.size() < 2) return;
        // Dates are compared as plain strings in reverse (b against a). Null records count as
        // having a blank date. Collections.sort is stable, so blank-dated and equal entries keep
        // their input order.
        Collections.sort(list, new Comparator<TaskReceInfo>() {
            @Override
            public int compare(TaskReceInfo a, TaskReceInfo b) {
                String da = a == null ? null : a.receivDate;
                String db = b == null ? null : b.receivDate;
                boolean blankA = StringUtils.isBlank(da);
                boolean blankB = StringUtils.isBlank(db);
                if (blankA && blankB) return 0;
                if (blankA) return 1;
                if (blankB) return -1;
                return db.compareTo(da);
            }
        });
    }

    public String dateTimeMinuteOrDash() {
        String s = receivDateTimeMinute();
        return StringUtils.defaultIfEmpty(s);
    }

    /**
     * Skips index 0, which TeSiPForm treats as the record being edited. For example, quantities
     * [5, 3, 2] sum to 5. Null entries add nothing, and a list of size 0 or 1 gives 0.
     */
    public static int sumQuantityExceptFirst(List<TaskReceInfo> receList) {
        if (receList == null) return 0;
        int sum = 0;
       for (int i = 1; i < receList.size(); i++) {
            TaskReceInfo r = receList.get(i);
            if (r != null) sum += r.quantity;
        }
        return sum;
    }
    public String receivDateTimeMinute() {
        return StringUtils.formatDateTime(receivDate);
    }

    /**
     * Builds the formatted receive date, then the CipherUtil string, then the raw quantity. The
     * right cell uses the same string between driver and factory names.
     */
    public String recordCellLeft() {
        return dateTimeMinuteOrDash() + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }

    public String recordCellRight() {
        return StringUtils.defaultIfEmpty(DriverName) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.defaultIfEmpty(factoryName);
    }
}
