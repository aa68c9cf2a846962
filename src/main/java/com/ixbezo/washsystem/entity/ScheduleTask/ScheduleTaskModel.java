/*
 * Models one scheduled task row and formats how long it has been running. `autoSync` copies the
 * server's `seconds` into `secondsForChanging`, and `autoPlus` then advances that counter by one
 * per call. `getTimeEd` turns the counter into a day, hour, minute and second string, showing only
 * the largest units it needs. The other two getters expose the raw `seconds` and `limit`, not the
 * running counter.
 */
package com.ixbezo.washsystem.entity.ScheduleTask;

import app.crypto.CipherUtil;

import app.util3.DateUtils2;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.text.SimpleDateFormat;

public class ScheduleTaskModel extends BaseSeletable {
    public String taskNo;
    public String craftCodeName;
    public String acceptTime;
    public String ClientNo;
    public String ClientName;
    public int fillColor;
    public String fColor;
    public int quantity;
    public int seconds;//流转的秒
    public int id;
    public int limit;
    public int FirstFlag;
    public String flagName;

    /**
     * Returns the stored `seconds`, not the ticking `secondsForChanging`, so the value stays fixed
     * between syncs.
     */
    public int getSecondsForGriedant() {
        return seconds;
    }

    public int getSecondLimitFull() {
        return limit;
    }

    public void setLimit(int l) {
        limit = l;
    }

    /**
     * Call `autoSync` before `autoPlus`; otherwise the counter starts from 0 and `getTimeEd`
     * returns early.
     */
    public void autoSync() {secondsForChanging = seconds;}
    public void autoPlus() {secondsForChanging++;}

    public String getTimeEd() {
        //计算开始到现在的耗时：日，时，分，秒
        int codetotaltc = secondsForChanging;
        SimpleDateFormat df2 = DateUtils2.dateFormat;

        // Zero or negative counts, such as before any sync, return a fixed string and are never
        // split into units.
        if (codetotaltc <= 0) {
            return CipherUtil.decodeXorUtf8(new byte[]{});
        }
        int codetotaltcminute = codetotaltc / 60;

        if (codetotaltc < 60) {//不到一分钟

            return CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatTimeShort(codetotaltc);
        } else if (codetotaltcminute < 60) {//1~59分钟
            int codetotaltcsecond = codetotaltc % 60;
            return CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatTimeShort(codetotaltcminute)
                    + CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatTimeShort(codetotaltcsecond);

        }    //1~24小时
        else if (codetotaltcminute / 60 < 24) {
            int codetotaltchour = codetotaltcminute / 60;
            int codetotaltcsecond = codetotaltc % 60;
            codetotaltcminute = codetotaltcminute - codetotaltchour * 60;
            return DateUtils2.formatTimeShort(codetotaltchour) + CipherUtil.decodeXorUtf8(new byte[]{})
                    + DateUtils2.formatTimeShort(codetotaltcminute) + CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatTimeShort(codetotaltcsecond);

        } else {//超过1天，返回天、时、分、秒
            // Example: 90061 s gives 1501 minutes, 25 hours, day 1, hour 25 - 24 = 1, minute 1501
            // - 1440 - 60 = 1, and second 90061 - 86400 - 3600 - 60 = 1.
            int codetotaltchour = codetotaltcminute / 60;
            int codetotaltcday = codetotaltchour / 24;
            codetotaltchour = codetotaltchour - codetotaltcday * 24;
            codetotaltcminute = codetotaltcminute - codetotaltcday * 1440 - codetotaltchour * 60;
            codetotaltc = codetotaltc - codetotaltcday * 1440 * 60 - codetotaltchour * 3600 - codetotaltcminute * 60;
            return DateUtils2.formatTimeShort(codetotaltcday) + CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatTimeShort(codetotaltchour) + CipherUtil.decodeXorUtf8(new byte[]{})
                    + DateUtils2.formatTimeShort(codetotaltcminute) + CipherUtil.decodeXorUtf8(new byte[]{}) + DateUtils2.formatTimeShort(codetotaltc);
        }
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * The running count that `getTimeEd` formats. It is written only by `autoSync` and `autoPlus`.
     */
    public int secondsForChanging;
}
