/*
 * Display contract for a usage row: four text values, an int array of weights, and an int from
 * textFieldNames.
 */
package com.ixbezo.washsystem.ui.chemicalusage.model;

public interface ChemicalUsable {
    String tv1();
    String tv2();
    String tv3();
    String tv4();
    int[] weight();
    int textFieldNames();
}
