/*
 * Raw material usage summary with its detail rows, each of which gives spinner text through
 * StringUtils.joinTrimmed.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import java.util.List;

import spinner.NiceSpinnerItem;

public class RawQueryEntity extends BaseEntity implements NiceSpinnerItem {


    /**
     * total : 590.328
     * count : 387
     * rawName : RAPIDASE CL洗涤助剂
     */

    public double total;
    public int count;
    public String rawName;
    public List<DetailListBean> detailList;


    @Override
    public String getString() {
        // The numbers are passed as objects, so total 590.328 and count 387 go to joinTrimmed
        // along with rawName.
        return StringUtils.joinTrimmed(rawName,total,count);
    }

    /**
     * One issue of the material, with its quantity, times, task, employee, date and name.
     */
    public static class DetailListBean extends BaseEntity implements NiceSpinnerItem{
        /**
         * quantity : 62.5
         * times : 1
         * taskNo : 20181228715
         * outDate : 2018-12-28
         * rawName : RAPIDASE CL洗涤助剂
         */

        public double quantity;
        public int times;
        public String taskNo;
        public String employeeName;
        public String outDate;
        public String rawName;

        @Override
        public String getString() {
            // Two joinTrimmed results are linked by decoded text. String.valueOf turns a null
            // taskNo into "null" before it reaches joinTrimmed.
            return StringUtils.joinTrimmed(employeeName,quantity,CipherUtil.decodeXorUtf8(new byte[]{}),times,CipherUtil.decodeXorUtf8(new byte[]{}),String.valueOf(taskNo)) + CipherUtil.decodeXorUtf8(new byte[]{})+ StringUtils.joinTrimmed(outDate,rawName);
        }
    }
}
