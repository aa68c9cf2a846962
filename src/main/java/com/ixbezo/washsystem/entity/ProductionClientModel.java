package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

/**
 * Per-client production total row that exposes name, quantity and amount as tv texts.
 */
public class ProductionClientModel extends ProductClientEmpModel {


    /**
     * Quantity : 68
     * Amount : 16.00
     */

    public String Quantity;
    public String Amount;
    public String ClientName;
    public String ClientGuid;
    public String dan;


    @Override
    public String tv1() {
        // A null ClientName or a null dan appears as "null" in the result.
        return ClientName+ CipherUtil.decodeXorUtf8(new byte[]{}) +dan;
    }

    @Override
    public String tv2() {
        return Quantity+ CipherUtil.decodeXorUtf8(new byte[]{}) + Amount;
    }

    @Override
    public String tv3() {
        // Appending "" turns a null Quantity into the text "null" instead of returning null.
        return Quantity+"";
    }

    @Override
    public String tv4() {
        return Amount+"";
    }

    @Override
    public int[] weight() {
        // Two weights, and textFieldNames also returns 2.
        return new int[]{5,4};
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int textFieldNames() {
        return 2;
    }
}
