/*
 * Per-employee row of the chemical usage report: employee, raw material, quantity and amount in
 * four columns weighted 2, 3, 3, 3.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageItem;

public class ChemicalUsageEmp extends ChemicalUsageItem {
    public String qty;
    public String rawName;
    public String rawGuid;
    public String employeeId;
    public String employeeName;
    public String amount;

    /**
     * Four columns, matching tv1 to tv4 and the four weights.
     */
    @Override
    public int textFieldNames() {
        return 4;
    }

    @Override
    public String tv1() {
        return employeeName;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String tv2() {
        return rawName;
    }

    @Override
    public int[] weight() {
        return new int[]{2, 3, 3, 3};
    }

    @Override
    public String tv3() {
        return qty;
    }

    @Override
    public String tv4() {
        return amount;
    }
}
