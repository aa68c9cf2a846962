/*
 * Supplies the title row that SummaryLoader puts first in the raw material tab list. It has only
 * three labeled columns, and the fourth cell stays blank.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import app.core.AppUpdater;

/** Title row placed at the top of the raw material list. */
public final class ChemicalUsageRawHeaderRow extends ChemicalUsageItem {
    @Override
    public int textFieldNames() {
        // Three columns, not four; tv4 returns "" to match.
        return 3;
    }

    @Override
    public String tv1() {
        return AppUpdater.getContext().getString(2131952383);
    }

    @Override
    public String tv2() {
        return AppUpdater.getContext().getString(2131953257);
    }

    @Override
    public String tv3() {
        return AppUpdater.getContext().getString(2131952419);
    }

    @Override
    public String tv4() {
        // Leaves the fourth cell empty, since the adapter still sets text on all four cells.
        return "";
    }

    @Override
    public int[] weight() {
        // Returns an empty weight array, which is passed on to applyColumnWeights as it is.
        return new int[] {  };
    }

    @Override
    public String getString() {
        return null;
    }
}
