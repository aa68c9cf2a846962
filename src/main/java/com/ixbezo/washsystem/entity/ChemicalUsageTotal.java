/*
 * Totals row of the chemical usage report with five equally weighted columns: count, task
 * quantity, quantity, amount and cost.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageItem;

public class ChemicalUsageTotal extends ChemicalUsageItem{
    public String dan;
    public String taskQty;
    public String qty;
    public String amount;
    public String cost;

    @Override
    public int textFieldNames() {
        return 5;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String tv1() {
        return dan;
    }

    @Override
    public String tv2() {
        return taskQty;
    }

    @Override
    public int[] weight() {
        return new int[]{3,3,3,3,3};
    }

    @Override
    public String tv3() {
        return qty;
    }

    @Override
    public String tv4() {
        return amount;
    }

    /**
     * A fifth column beyond tv1 to tv4; it is not an override, so only callers that know this type
     * reach it.
     */
    public String tv5() {
        return cost;
    }
}
