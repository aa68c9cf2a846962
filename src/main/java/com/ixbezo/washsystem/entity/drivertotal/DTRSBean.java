/*
 * Holds one received or sent detail row for driver totals and formats two table columns from it.
 */
package com.ixbezo.washsystem.entity.drivertotal;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class DTRSBean implements Serializable {
    public String cname;
    public String cno;
    public String date;
    public String eid;
    public String ename;
    public int qty;
    public String taskNo;
    public String sname;
    /**
     * Joins taskNo, sname, a decoded string and cno, then passes the builder to a_2.g for the
     * final text.
     */
    public String getColumn1(){
        StringBuilder builder = new StringBuilder().append(taskNo).append(sname)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(cno);
        return  a_2.g(new byte[]{83}, builder);
    };
    public String getColumn2(){
        return  cname +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                qty;
    };
}
