/*
 * Fixed header row for the detail list, built as a detail entry with item type 3. Each of the
 * first three columns appends one string resource to a builder, then hands the builder, a one-byte
 * array and a second resource to TextAppender.append, whose result becomes the column text. The
 * fourth column stays empty.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import header.HeaderInflater;

import text.TextAppender;

import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub;

public final class HeaderItem2 extends EveryDayDoneItemSub{

    @Override
    public final String getColumn1() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131952009, builder);
        return TextAppender.append(new byte[]{112}, builder, 2131952146);
    }

    @Override
    public final String getColumn2() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131952296, builder);
        return TextAppender.append(new byte[]{112}, builder, 2131953210);
    }

    @Override
    public final String getColumn3() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131952434, builder);
        return TextAppender.append(new byte[]{112}, builder, 2131952917);
    }

    @Override
    public final String getColumn4() {
        return "";
    }

    @Override
    public final int getItemType() {
        return 3;
    }
}
