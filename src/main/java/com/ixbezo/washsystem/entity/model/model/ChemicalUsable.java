/*
 * Accessors for four text values, an int weight array and one int value.
 */
package com.ixbezo.washsystem.entity.model.model;

public interface ChemicalUsable {
    String tv1();
    String tv2();
    String tv3();
    String tv4();
    int[] weight();
    int  textFieldNames();
}
