/*
 * Supplies the five header labels of the detail table; each tvN reads string resources through the
 * app context, and weight gives all five columns the same share.
 */
package com.ixbezo.washsystem.entity;

import header.HeaderInflater;

import app.core.AppUpdater;

import text.TextAppender;

public class TotalSubmissionListHeadEmpModel extends ProductClientEmpModel{
    @Override
    public String tv1() {
        return AppUpdater.getContext().getString(2131952156);
    }

    @Override
    public String tv2() {
        return AppUpdater.getContext().getString(2131952295);
    }

    @Override
    public String tv3() {
        // The same two-resource label the group header shows in tv1 is placed in the third column
        // here; tv2 and tv4 reuse resources from that header as well.
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131952646, builder);
        return TextAppender.appendAndBuild(new byte[]{87}, builder, 2131953335);
    }

    @Override
    public String tv4() {
        return AppUpdater.getContext().getString(2131952697);
    }

    @Override
    public String tv5() {
        return AppUpdater.getContext().getString(2131953000);
    }

    @Override
    public int textFieldNames() {
        return 5;
    }

    @Override
    public int[] weight() {
        return new int[]{1,1,1,1,1};
    }

    @Override
    public String getString() {
        return null;
    }
}
