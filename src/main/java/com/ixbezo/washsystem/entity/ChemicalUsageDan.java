/*
 * Per-task row of the chemical usage report. Its first three columns each join two fields with a
 * separator, and the fourth shows cost, weighted 2, 3, 3, 3.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageItem;

import app.crypto.CipherUtil;

public class ChemicalUsageDan extends ChemicalUsageItem{
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String taskQty;
    public String qty;
    public String cost;
    public String amount;

    @Override
    public int textFieldNames() {
        return 4;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int[] weight() {
        return new int[]{2,3,3,3};
    }

    @Override
    public String tv1() {
        // Task number and client name share the first cell; a null field appears as "null".
        return taskNo+CipherUtil.decodeXorUtf8(new byte[]{})+clientName;
    }

    @Override
    public String tv2() {
        // Client number and task quantity share the second cell.
        return clientNo+CipherUtil.decodeXorUtf8(new byte[]{})+taskQty;
    }

    @Override
    public String tv3() {
        return qty+CipherUtil.decodeXorUtf8(new byte[]{})+amount;
    }

    @Override
    public String tv4() {
        return cost;
    }
}
