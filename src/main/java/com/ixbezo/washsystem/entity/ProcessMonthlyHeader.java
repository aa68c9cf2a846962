/*
 * Header row for a table with item type 0, building column captions from resource ids through
 * HeaderInflater and TextAppender.
 */
package com.ixbezo.washsystem.entity;

import header.HeaderInflater;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import text.TextAppender;

public class ProcessMonthlyHeader extends BaseSeletable implements Tablizable {
    @Override
    public String getString() {
        // Built the same way as getColumn1, so both calls give the same caption.
        StringBuilder s = new StringBuilder();
        HeaderInflater.appendHeader(2131952009, s);
        return TextAppender.appendLast(new byte[]{112}, s, 2131952744);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getColumn1() {
        StringBuilder s = new StringBuilder();
        HeaderInflater.appendHeader(2131952009, s);
        return TextAppender.appendLast(new byte[]{112}, s, 2131952744);
    }

    @Override
    public String getColumn2() {
        StringBuilder s = new StringBuilder();
        HeaderInflater.appendHeader(2131953320, s);
        return TextAppender.appendLast(new byte[]{112}, s, 2131952138);
    }

    @Override
    public String getColumn3() {
        // Only the first two columns have captions; columns 3 and 4 return null.
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
