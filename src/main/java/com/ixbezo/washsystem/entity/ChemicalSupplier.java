/*
 * Selectable chemical supplier whose display text is just `SupplierName`, so a null name gives
 * null text.
 */
package com.ixbezo.washsystem.entity;

public class ChemicalSupplier extends BaseSeletable {
	public String SupplierGuid;
	public String SupplierName;
    public String Telephone;
    public String Linker;
    public int OnLine; //0表示未上线 1表示已上线
    @Override
    public String getString() {
        return SupplierName;
    }
}
