/*
 * Per-raw-material row of the chemical usage report with three columns: name, quantity and amount.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageItem;

public class ChemicalUsageRaw extends ChemicalUsageItem{
    public String rawGuid;
    public String rawName;
    public String qty;
    public String amount;

    @Override
    public int textFieldNames() {
        return 3;
    }

    @Override
    public String tv1() {
        return rawName;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String tv2() {
        return qty;
    }

    @Override
    public String tv3() {
        return amount;
    }

    /**
     * No fourth column, so null is returned; textFieldNames() reports 3.
     */
    @Override
    public String tv4() {
        return null;
    }

    /**
     * Returns an empty weights array, unlike the other usage rows.
     */
    @Override
    public int[] weight() {
        return new int[]{};
    }
}
