/*
 * Chemical rule line for a task, listing a raw material and its quantity. Its display text is the
 * material name and the quantity joined by a decoded separator, so 2.5 shows as "2.5" and 3 as
 * "3.0".
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

import model.BaseSelectableItem;

public class ChemicalRuleEntity extends BaseSelectableItem {
    public String taskNo;
    public double quantity;
    public String rawGuid;
    public String rawName;
    public int codeQty;

    @Override
    public String getString() {
        return rawName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }
}
