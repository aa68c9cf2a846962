/*
 * Per-craft row of the chemical usage report: craft name, raw material, quantity and amount, with
 * a fill colour resolved at construction.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageItem;

import app.imageupload.ColorResolver;

public class ChemicalUsageCraft extends ChemicalUsageItem {
    /**
     * Resolved from R.color.white1 once for each new instance, not on every read.
     */
    public int fillColor = ColorResolver.getColor(R.color.white1);

    public String qty;
    public String rawName;
    public String rawGuid;
    public String amount;

    public String craftCode;
    public String craftCodeName;

    @Override
    public int textFieldNames() {
        return 3;
    }

    @Override
    public String tv1() {
        return craftCodeName;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String tv2() {
        return rawName;
    }

    @Override
    public int[] weight() {
        return new int[]{2, 3, 3, 3};
    }

    @Override
    public String tv3() {
        return qty;
    }

    @Override
    public String tv4() {
        return amount;
    }
}
