/*
 * Handles the monthly process request for ProcessMonthlyFragment. fillParams sends the month text
 * as a parameter, and errors go to the fragment's showMessage. On success, the amount and quantity
 * records are appended to the fragment's lists. Each record's item list is then sorted with a
 * comparator bound to the fragment's shared PercentCalculator, and each item gets a percent from
 * its position and the list size, after which the fragment redraws. onComplete empties both lists
 * and redraws again.
 */
package com.ixbezo.washsystem.ui.ProcessMonthly;

import app.util2.StringUtils;

import calc.AmtPercentComparator;
import calc.PercentCalculator;
import calc.QtyPercentComparator;

import android.text.TextUtils;

import app.base.BaseDataFragment;
import header.HeaderInflater;

import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyAmt;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyAmtItem;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyData;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyQty;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyQtyItem;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class ProcessMonthlyCallback implements BaseDataFragment.ObjectErrorCallback {
    public final ProcessMonthlyFragment fragment;

    public ProcessMonthlyCallback(ProcessMonthlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.showMessage(e);
    }

    @Override
    public void fillParams(HashMap params) {
        // The key is decoded on every call, and HeaderInflater puts the month view's text into
        // params under that key.
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        HeaderInflater.putTextParam(fragment.monthView, params, key);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast matches the TypeToken that loadData passes to the request, and any other type
        // would throw ClassCastException here.
        ProcessMonthlyData monthlyData = (ProcessMonthlyData) data;
        ArrayList<ProcessMonthlyAmt> amt = monthlyData.amt;
        ArrayList<ProcessMonthlyQty> qty = monthlyData.qty;
        if (!StringUtils.isListEmpty(amt)) {
            // addAll appends to what the list already holds, which is why loadData clears both
            // lists before each request.
            fragment.amtData.addAll(amt);
            /* 每条记录独立计算百分比 */
            for (int i = 0; i < fragment.amtData.size(); i++) {
                // percentCalc is shared fragment state, so it is reset before each record to keep
                // one list's running values out of the next list.
                fragment.percentCalc.reset();
                ProcessMonthlyAmt amtItem = fragment.amtData.get(i);
                PercentCalculator calc = fragment.percentCalc;
                if (!StringUtils.isListEmpty(fragment.amtData)) {
                    for (int j = 0; j < fragment.amtData.size(); j++) {
                        ProcessMonthlyAmt record = fragment.amtData.get(j);
                        calc.reset();
                        if (!StringUtils.isListEmpty(record.list)) {
                            ArrayList list = record.list;
                            if (!StringUtils.isListEmpty(list)) {
                                // The comparator receives the same calc that percentAt reads
                                // afterwards. Keep the sort ahead of the percent loop so both use
                                // the same state and the sorted order.
                                Collections.sort(list, new AmtPercentComparator(calc));
                            }
                            for (int k = 0; k < list.size(); k++) {
                                ProcessMonthlyAmtItem item = (ProcessMonthlyAmtItem) list.get(k);
                                if (!TextUtils.isEmpty(item.qty)) {
                                    // A qty that is not numeric throws NumberFormatException here,
                                    // which ends onSuccess before the adapters are refreshed.
                                    Double.parseDouble(item.qty);
                                }
                                // The percent comes from calc, using the item's index in sorted
                                // order and the list size; for example, the third of five items
                                // calls percentAt(2, 5).
                                item.percent = calc.percentAt(k, list.size());
                            }
                        }
                    }
                }
            }
        }
        //计算qty的百分比
        fragment.percentCalc.reset();
        if (!StringUtils.isListEmpty(qty)) {
            fragment.qtyData.addAll(qty);
            // total and maxValue are zeroed here, and calc is also reset before each quantity
            // record.
            PercentCalculator calc = fragment.percentCalc;
            calc.total = 0;
            calc.maxValue = 0;
            if (!StringUtils.isListEmpty(fragment.qtyData)) {
                for (int i = 0; i < fragment.qtyData.size(); i++) {
                    ProcessMonthlyQty record = fragment.qtyData.get(i);
                    calc.reset();
                    ArrayList list = record.list;
                    if (!StringUtils.isListEmpty(list)) {
                        // Quantity lists are sorted with their own comparator, which is also bound
                        // to calc, before percents are assigned.
                        Collections.sort(list, new QtyPercentComparator(calc));
                    }
                    if (!StringUtils.isListEmpty(list)) {
                        for (int j = 0; j < list.size(); j++) {
                            ProcessMonthlyQtyItem item = (ProcessMonthlyQtyItem) list.get(j);
                            if (!TextUtils.isEmpty(item.qty)) {
                                // The quantity must parse as an int, so a value such as "1.5" or a
                                // non-number throws NumberFormatException and stops the handler.
                                Integer.parseInt(item.qty);
                            }
                            item.percent = calc.percentAt(j, list.size());
                        }
                    }
                }
            }
        }
        // The fragment redraws using the quantity checkbox's current state.
        ProcessMonthlyFragment.refreshAdapters(fragment, fragment.checkBoxQty.isChecked());
    }

    @Override
    public void onComplete() {
        // With both lists empty, refreshAdapters clears all three item lists and returns at its
        // size guard, so no rows or footers remain.
        fragment.amtData.clear();
        fragment.qtyData.clear();
        ProcessMonthlyFragment.refreshAdapters(fragment, fragment.checkBoxQty.isChecked());
    }
}
