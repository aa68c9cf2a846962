/*
 * Carries two counts, tq and td, with a list of items, and supplies four fixed column headers for
 * a table row of item type 3. Each getColumn builds its label from string resources through
 * HeaderInflater, ViewHelper and TextAppender with a byte-array argument. toString labels each
 * count with a resource string that is loaded once per class.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import header.HeaderInflater;

import app.core.AppUpdater;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import text.TextAppender;

import java.util.ArrayList;

public class TqTdModel <T>implements Tablizable{
    /**
     * These static fields are read from resources when the class is first loaded, so AppUpdater
     * must already hold a context at that point; later resource changes do not update them.
     */
    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string2 =AppUpdater.getContext().getString(2131953115);
    public int tq;
    public int td;

    public ArrayList<T> list;

    @Override
    public String getColumn1() {
        StringBuilder builder = new StringBuilder();
        // Three resources, appended in order by the three helper calls, form the first header.
        HeaderInflater.appendString(2131952146, builder);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder, 2131952009);
        return TextAppender.appendAndBuild(new byte[]{112}, builder, 2131952433);
    }

    @Override
    public String getColumn2() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131952347, builder);
        return TextAppender.appendAndBuild(new byte[]{112}, builder, 2131953209);
    }

    @Override
    public String getColumn3() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131953209, builder);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder, 2131953068);
        return TextAppender.appendAndBuild(new byte[]{112}, builder, 2131953071);
    }

    @Override
    public String getColumn4() {
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131953209, builder);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder, 2131951829);
        return TextAppender.appendAndBuild(new byte[]{112}, builder, 2131953071);
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String toString() {
        // Puts the string label before td and the string2 label before tq, each followed by a
        // decoded separator, then joins both parts with StringUtils.joinTrimmed.
        return StringUtils.joinTrimmed((string+CipherUtil.decodeXorUtf8(new byte[]{})+td),(string2+CipherUtil.decodeXorUtf8(new byte[]{})+tq));
    }
}
