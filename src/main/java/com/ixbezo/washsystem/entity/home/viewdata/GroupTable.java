/*
 * Multi-type list item of view type 2 that describes a table of TapableText cells: margins, column
 * count, gap and minimum content height, on top of the inherited background style. Each added text
 * gets a weak reference to this table as its parent before it joins the internal list, and
 * getTexts returns that list directly. Static factories set the fill, corner radius and stroke,
 * while normalTapable keeps the inherited defaults.
 */
package com.ixbezo.washsystem.entity.home.viewdata;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.newhome.BackgroundStyle;
import com.ixbezo.washsystem.entity.newhome.TapableText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GroupTable extends BackgroundStyle implements MultiItemEntity {
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int column;
    public int hGap;
    //内容区域最小高度
    public int minHeight = 40;
    private final List<TapableText> texts;
    private GroupTable() {
        texts = new ArrayList<>();
    }

    /**
     * Uses fillColor as both the fill and the stroke color, with corner radius 5.
     */
    public static GroupTable cornerTapable(int fillColor) {
        return new GroupTable(fillColor, 5, fillColor);
    }

    public static GroupTable normalTapable() {
        return new GroupTable();
    }

    public static GroupTable tableTapable(int normalFillColor) {
        return tableTapable(normalFillColor, 0, ThemeValues.tableStrokeColor);
    }

    public GroupTable addText(TapableText text) {
        text.setParent(new WeakReference<>(this));
        texts.add(text);
        return this;
    }

    /**
     * Sets every parent first, then appends all items in one call, so the argument list itself is
     * not kept.
     */
    public GroupTable addTexts(List<TapableText> texts) {
        for (TapableText text : texts) {
            text.setParent(new WeakReference<>(this));
        }

        this.texts.addAll(texts);
        return this;
    }

    /**
     * A column of 0 means one column per text: with 3 texts and column unset, this returns 3.
     */
    public int getColumn() {
        if (column == 0) return texts.size();
        return column;
    }

    public int getTextViewColor() {
        return this.textColor;
    }

    public int getTextViewSpanBackgroundColor() {
        return this.fillColor;
    }

    public List<TapableText> getTexts() {
        return texts;
    }

    public static GroupTable cornerTapable(int normalFillColor, int roundCorderPx,
                                           int strokeColor) {
        return new GroupTable(normalFillColor, roundCorderPx, strokeColor);
    }

    /**
     * contentFillColor goes into the constructor's strokeColor parameter, so it sets the stroke
     * color rather than a second fill.
     */
    public static GroupTable tableTapable(int normalFillColor, int roundCorderPx,
                                          int contentFillColor) {
        return new GroupTable(normalFillColor, roundCorderPx, contentFillColor);
    }

    private GroupTable(int fillColorMini, int roundCorderPx, int strokeColor) {
        this.fillColor = fillColorMini;
        this.roundCorderPx = roundCorderPx;
        this.strokeColor = strokeColor;
        this.texts = new ArrayList<>();
    }

    @Override public int getItemType() {
        return 2;
    }
}
