/*
 * Merges the two result tables of a chemical task query into one ChemicalTaskNo: Table supplies
 * the header fields from its first row, and Table1 supplies the gx rows and times.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.util.ArrayList;

public class ChemicalTaskNoTableData {
    public ArrayList<ChemicalTaskNoTable> Table;
    public ArrayList<ChemicalTaskNoTable1> Table1;

    /**
     * Always returns a new object. If StringUtils.isListEmpty reports Table empty, the result
     * keeps its defaults and Table1 is ignored even when it has rows.
     */
    public ChemicalTaskNo toChemicalTaskNo(){
        ChemicalTaskNo chemicalTaskNo=new ChemicalTaskNo();
        if(!StringUtils.isListEmpty(Table)){
            ChemicalTaskNoTable table=Table.get(0);
            chemicalTaskNo.outNumber=table.outNumber;
            chemicalTaskNo.takeName=table.takeName;
            chemicalTaskNo.clientName=table.clientName;
            chemicalTaskNo.clientNo=table.clientNo;
            chemicalTaskNo.employeeName=table.employeeName;
            chemicalTaskNo.craftCodeName=table.craftCodeName;
            if(!StringUtils.isListEmpty(Table1)) {
                // times comes from the first Table1 row only, so rows with times 2 and 3 give
                // times 2. gx then gets one converted row per Table1 entry, in order.
                chemicalTaskNo.times=Table1.get(0).times;
                chemicalTaskNo.gx=new ArrayList<>();
                for(int i=0;i<Table1.size();i++){
                    chemicalTaskNo.gx.add(Table1.get(i).toSearchRuleTable2());
                }
            }
        }
        return chemicalTaskNo;
    }
}
