/*
 * Shortens the title of SendedToSfGxEntity while keeping its fields.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

public class SendedToSfGxNewEntity extends SendedToSfGxEntity {


    @Override
    public String getString() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        // Drops distanceflag and, instead of a resource text, puts an empty string for a missing
        // employeeName before joinNonEmpty.
        return StringUtils.joinNonEmpty(ReceiveNo, TextUtils.isEmpty(employeeName) ? "" : employeeName, quantity, receivDate);
    }

    @Override
    public String getContent() {
        return null;
    }
}
