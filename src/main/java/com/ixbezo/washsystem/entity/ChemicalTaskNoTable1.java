/*
 * One raw-material row of a chemical task query result.
 */
package com.ixbezo.washsystem.entity;

public class ChemicalTaskNoTable1 {
    public int times;
    public String rawName;

    public double quantity;

    /**
     * Copies rawName and quantity (as codeQty) into a new row and drops times.
     */
    public SearchRuleTable2 toSearchRuleTable2() {
        SearchRuleTable2 tb = new SearchRuleTable2();
        tb.rawName = rawName;
        tb.codeQty = quantity;
        return tb;
    }
}
