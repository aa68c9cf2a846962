/*
 * Pairs a WorkbenchFragmentTab with a list of print sheets; it holds both references and has no
 * behavior.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import com.qr.demo.SNBCPrintSheet;

import java.util.ArrayList;

public final class WorkbenchTaskHolder {
    public final WorkbenchFragmentTab tab;
    public final ArrayList<SNBCPrintSheet> sheets;

    public WorkbenchTaskHolder(WorkbenchFragmentTab tab, ArrayList<SNBCPrintSheet> sheets) {
        this.tab = tab;
        this.sheets = sheets;
    }
}
