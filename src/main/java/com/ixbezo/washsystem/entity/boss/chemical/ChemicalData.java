/*
 * One page of ChemicalItem rows, with the Total count reported alongside them.
 */
package com.ixbezo.washsystem.entity.boss.chemical;

import java.util.List;

public class ChemicalData {

    public int Total;

    public List<ChemicalItem> list;


}
