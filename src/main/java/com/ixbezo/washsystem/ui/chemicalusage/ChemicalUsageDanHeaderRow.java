/*
 * Supplies the title row that SummaryLoader puts first in the dan tab list. Three of its four
 * labels join two string resources each through HeaderInflater and TextAppender, and the fourth is
 * a single resource. Its weights of 2, 3, 3, 3 set the relative cell widths when
 * ChemicalUsageRowAdapter applies them.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import app.core.AppUpdater;
import header.HeaderInflater;
import text.TextAppender;

/** Title row placed at the top of the dan list. */
public final class ChemicalUsageDanHeaderRow extends ChemicalUsageItem {
    @Override
    public int textFieldNames() {
        return 4;
    }

    @Override
    public String tv1() {
        StringBuilder builder = new StringBuilder();
        // The builder holds the first resource, and appendResource adds the second and returns the
        // whole text.
        HeaderInflater.appendHeaderResource(2131952146, builder);
        return TextAppender.appendResource(new byte[]{112}, builder, 2131952009);
    }

    @Override
    public String tv2() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendHeaderResource(2131952433, builder);
        return TextAppender.appendResource(new byte[]{112}, builder, 2131952917);
    }

    @Override
    public String tv3() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendHeaderResource(2131953257, builder);
        return TextAppender.appendResource(new byte[]{112}, builder, 2131952419);
    }

    @Override
    public String tv4() {
        return AppUpdater.getContext().getString(2131952118);
    }

    @Override
    public int[] weight() {
        // Gives the first column two parts of eleven and each other column three, e.g. roughly 18%
        // and 27% of the row.
        return new int[] { 2, 3, 3, 3 };
    }

    @Override
    public String getString() {
        // Header rows return null here; none of them is backed by a data entity.
        return null;
    }
}
