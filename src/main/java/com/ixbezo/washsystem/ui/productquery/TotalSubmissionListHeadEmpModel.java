/*
 * Supplies five labels read from string resources through ContextKeeper on every call, with a
 * weight of 1 for each slot and a count of 5.
 */
package com.ixbezo.washsystem.ui.productquery;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.ContextKeeper;

public class TotalSubmissionListHeadEmpModel extends ProductClientEmpModel {
    @Override
    public String tv1() {
        return ContextKeeper.getContext().getString(R.string.date);
    }

    @Override
    public String tv2() {
        return ContextKeeper.getContext().getString(R.string.gongyi);
    }

    @Override
    public String tv3() {
        // Uses the same hyphen-joined name and zhiwu label that the four-text model puts in tv1,
        // but here in the third slot.
        return ContextKeeper.getContext().getString(R.string.name) + "-" + ContextKeeper.getContext().getString(R.string.zhiwu);
    }

    @Override
    public String tv4() {
        return ContextKeeper.getContext().getString(R.string.normalquantity);
    }

    /**
     * Overrides the empty default, so this model fills all five slots, matching its count of 5 and
     * its five weights.
     */
    @Override
    public String tv5() {
        return ContextKeeper.getContext().getString(R.string.reworkquantity);
    }

    @Override
    public int[] weight() {
        return new int[]{1, 1, 1, 1, 1};
    }

    @Override
    public int textFieldNames() {
        return 5;
    }

    @Override
    public String getString() {
        return null;
    }
}
