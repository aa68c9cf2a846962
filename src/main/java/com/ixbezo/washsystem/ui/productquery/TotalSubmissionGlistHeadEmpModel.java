/*
 * Supplies four labels read from string resources through ContextKeeper on every call, so nothing
 * is cached. It also gives a five-entry weight array whose last entry is 0 and a count of 4.
 */
package com.ixbezo.washsystem.ui.productquery;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.ContextKeeper;

public class TotalSubmissionGlistHeadEmpModel extends ProductClientEmpModel {
    @Override
    public String tv1() {
        // Joins the name and zhiwu strings with a hyphen.
        return ContextKeeper.getContext().getString(R.string.name) + "-" + ContextKeeper.getContext().getString(R.string.zhiwu);
    }

    @Override
    public String tv2() {
        return ContextKeeper.getContext().getString(R.string.gongyi);
    }

    @Override
    public String tv3() {
        return ContextKeeper.getContext().getString(R.string.normalquantity);
    }

    @Override
    public String tv4() {
        return ContextKeeper.getContext().getString(R.string.reworkquantity1);
    }

    @Override
    public int[] weight() {
        // Has five entries although only four texts are filled. The final 0 lines up with the
        // inherited tv5, which returns an empty string.
        return new int[]{1, 1, 1, 1, 0};
    }

    @Override
    public int textFieldNames() {
        return 4;
    }

    @Override
    public String getString() {
        return null;
    }
}
