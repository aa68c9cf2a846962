/*
 * Groups the lists of one chemical usage report by dimension: task, craft, client, raw material,
 * totals and employee, each matching a ChemicalUsageItem subclass.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class ChemicalUsageData extends BaseSeletable {
    public ArrayList<ChemicalUsageDan> danList;
    public ArrayList<ChemicalUsageCraft> craftList;
    public ArrayList<ChemicalUsageClient> clientList;
    public ArrayList<ChemicalUsageRaw> rawList;
    public ArrayList<ChemicalUsageTotal> total;
    public ArrayList<ChemicalUsageEmp> empList;

    @Override
    public String getString() {
        return null;
    }
}
