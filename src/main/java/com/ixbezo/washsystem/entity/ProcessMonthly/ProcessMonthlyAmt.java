package com.ixbezo.washsystem.entity.ProcessMonthly;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.Encodes;

import java.util.ArrayList;

public class ProcessMonthlyAmt extends BaseSeletable {
    public String date;
    public String sq;
    public String tq;
    public ArrayList<ProcessMonthlyAmtItem> list;

    @Override
    public String getString() {
        return date + Encodes.decodeXorUtf8(new byte[]{}) + sq + Encodes.decodeXorUtf8(new byte[]{}) + tq;
    }
}
