/*
 * Turns a chemical task into printable rows and copies it for editing. analysis() reads the header
 * fields together with the gx rows and builds a list of 12-sized text areas in a fixed order:
 * description, out number, take, client, customer number, employee, craft, one row per gx entry,
 * then today's date. ChemicalTaskNoTableData fills an instance from query tables. clone() gives a
 * copy whose gx rows can be edited on their own, and it snapshots taskNo into taskNoTemp.
 */
package com.ixbezo.washsystem.entity;

import header.HeaderInflater;

import app.util3.DateUtils2;
import app.util3.LogHelper;
import app.crypto.CipherUtil;

import com.qr.demo.GprinterAnanysis;
import com.qr.demo.PrintableItem;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;

import java.util.ArrayList;
import java.util.List;

public class ChemicalTaskNo extends BaseSeletable implements Cloneable, GprinterAnanysis {
    public double dilution;

    public int duration;
    public String inputDate;
    public int jishu;

    public String clientGuid;
    public String clientName;
    public String clientNo;
    public String employeeName;
    public String employeeId;
    public String craftCodeName;
    public String stepName;
    public String takeName;
    public String taskNo;
    public  int taskQty;
    public double temperature;
    public int times;
    public String outNumber;
    public String takeId;
    public ArrayList<CraftPlanModel> craftInfo;

    /**
     * Stays null on objects built with new; clone() sets it to the copied taskNo, so a copy can
     * detect a later change of taskNo.
     */
    public String taskNoTemp=null;

    public int quantity;

    public String unit="";

    public String others;

    /**
     * Starts as an empty list so analysis() and clone() can iterate it directly; both call
     * gx.size(), so setting it to null makes them throw.
     */
    public List<SearchRuleTable2> gx = new ArrayList<>();

    public boolean isJishouFromSpecifiedOne = true;

    @Override
    public String getString() {
        return null;
    }

    /**
     * Each PrintableItem is built as a (key, value, 12) text area, and rows come out in the order
     * they are added.
     */
    @Override
    public ArrayList<PrintableItem> analysis(){
        ArrayList<PrintableItem> list=new ArrayList<>();
        // The selected description from Constans is used as both the key and the value of the
        // first row.
        list.add(PrintableItem.textArea(Constans.getSelectedDesc(),Constans.getSelectedDesc(),12));

        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),outNumber,12));
        String takeKey = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder sb = new StringBuilder();
        // The row starts from the R.string.str_take resource, then adds takeName and times with
        // separators between them.
        HeaderInflater.appendString(R.string.str_take, sb);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(takeName);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(times);
        String takeText = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, sb);
        list.add(PrintableItem.textArea(takeKey,takeText,12));
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}),12));
        // The client line puts clientName and taskNo back to back with no separator between them.
        StringBuilder bodyBuilder = new StringBuilder();
        HeaderInflater.appendString(R.string.str_body, bodyBuilder);
        bodyBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        bodyBuilder.append(clientName);
        bodyBuilder.append(taskNo);
        String bodyText = bodyBuilder.toString();
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),bodyText,12));
        StringBuilder clientNoBuilder = new StringBuilder();
        HeaderInflater.appendString(R.string.str_customer_no, clientNoBuilder);
        clientNoBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        clientNoBuilder.append(clientNo);
        String clientNoText = clientNoBuilder.toString();
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),clientNoText,12));
        StringBuilder employeeBuilder = new StringBuilder();
        HeaderInflater.appendString(R.string.str_employeename, employeeBuilder);
        employeeBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        employeeBuilder.append(employeeName);
        String employeeText = employeeBuilder.toString();
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),employeeText,12));
        StringBuilder craftBuilder = new StringBuilder();
        HeaderInflater.appendString(R.string.str_craftcodename, craftBuilder);
        craftBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        craftBuilder.append(craftCodeName);
        String craftText = craftBuilder.toString();
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),craftText,12));
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}),12));
        // One row per gx entry. The key gets the index appended, so three entries give keys ending
        // in 0, 1 and 2. Each row shows rawName and codeQty, followed by the task-level times
        // rather than a per-row value.
        for(int i=0;i<gx.size();i++) {
            SearchRuleTable2 table=gx.get(i);
            StringBuilder rawBuilder = new StringBuilder();
            rawBuilder.append(table.rawName);
            rawBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            rawBuilder.append(table.codeQty);
            rawBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            rawBuilder.append(times);
            String rawText = rawBuilder.toString();
            list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}) + i,rawText,12));
        }
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}),12));
        String dateKey = CipherUtil.decodeXorUtf8(new byte[]{});
        // The printed date is the current day at print time, not inputDate. It is also written to
        // the warning log.
        String format = DateUtils2.todayDateString();
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), format);
        list.add(PrintableItem.textArea(dateKey,format,12));
        list.add(PrintableItem.textArea(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}),12));
        return list;
    }

    @Override
    public ChemicalTaskNo clone() {
        ChemicalTaskNo chemicalTaskNo = null;
        try {
            chemicalTaskNo = (ChemicalTaskNo) super.clone();
            chemicalTaskNo.taskNoTemp=chemicalTaskNo.taskNo;
            chemicalTaskNo.gx=new ArrayList<>();
            for (int i = 0; i < gx.size(); i++) {
                chemicalTaskNo.gx.add(gx.get(i).clone());
            }

            return chemicalTaskNo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
