/*
 * Holds four lists of NewHomeFull entries and a helper that turns one list into Tangram BaseCell
 * items for display.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.ixbezo.washsystem.ui.home.phone.data.HomeUnit;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.ArrayList;

public class NewHome1Data {

    public ArrayList<NewHomeFull> pr;
    public ArrayList<NewHomeFull> nr;
    public ArrayList<NewHomeFull> ps;
    public ArrayList<NewHomeFull> ns;

    private ArrayList<BaseCell> outToCells(ArrayList<NewHomeFull> ins,String method) {

        ArrayList<BaseCell> cells = new ArrayList<>();
        // Each entry becomes exactly one cell built with the quantity unit and an empty extra
        // string, so the output keeps the input's size and order, and a null input list throws.
        for (NewHomeFull m : ins) {
            cells.add(m.toTableExtBaseCellWithNameQty(HomeUnit.qtyUnit, ""));
        }
        return cells;
    }
}
