/*
 * Synthetic row that stands for the folded tail of a GxGroup. It shows the last detail's text
 * followed by actionText, and takes its color from that same detail.
 */
package com.ixbezo.washsystem.entity.boss;

import app.imageupload.ColorResolver;

import app.crypto.CipherUtil;

public class GxFoldBean extends NewGxBean {
    public GxGroup group;
    public NewGxBean lastDetail;
    public Object parent;
    public String actionText;

    public GxFoldBean(GxGroup group, Object parent, NewGxBean lastDetail) {
        this.group = group;
        this.parent = parent;
        this.lastDetail = lastDetail;
    }

    @Override
    public String getString() {
        // lastDetail must not be null here. GxGroup.rows only builds this row when the group has
        // at least three details.
        String lastStr = lastDetail.getString();
        // When the last detail has no text, only actionText shows and nothing is placed before it.
        if (lastStr == null || lastStr.length() == 0) {
            return actionText;
        }

        return ColorResolver.toBuilderRaw(lastStr).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(actionText).toString();
    }

    @Override
    public int getTextColor() {
        return lastDetail.getTextColor();
    }
}
