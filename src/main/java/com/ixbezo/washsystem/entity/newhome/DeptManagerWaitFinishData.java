/*
 * Extends NewHomeBasic with a list of items and builds two views of it: a title text with an
 * optional count suffix, and a grid of GroupTable rows of tappable cells. The five-argument
 * autoDesc is the combined entry point: it stores the colors, builds the title without the suffix,
 * then lays out the grid. The grid is built only once, because after tablizedText has rows, later
 * calls return early even with a different url or perLine.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;

import app.crypto.CipherUtil;

import config.constants.StringConstants;

import java.util.ArrayList;

public class DeptManagerWaitFinishData extends NewHomeBasic {
    public ArrayList<DeptManagerWaitFinishItem> list;
    public String descRaw;
    public String desc;
    public int selectedFillColor;
    public int selectedTextColor;
    public ArrayList<GroupTable> tablizedText;

    /**
     * desc gets the extra dan/qty text only when needDanQty is true, while descRaw always keeps
     * the plain title; every item in list gets url, so list must be non-null.
     */
    public void autoDesc(String showDescriptionOnTitle, String url, boolean needDanQty) {

        descRaw = showDescriptionOnTitle;
        String extra = CipherUtil.decodeXorUtf8(new byte[]{}) + getDanString() + CipherUtil.decodeXorUtf8(new byte[]{}) + getQtyString();
        desc = ColorResolver.newBuilder(showDescriptionOnTitle).append(needDanQty ? extra : "").toString();

        for (DeptManagerWaitFinishItem cc : list) {
            cc.setUrl(url);
        }
    }

    public void autoTablizedText(String url, int perLine, int selectedFillColor, int selectedTextColor) {
        // The grid is built only when tablizedText is null or empty; an existing empty list is
        // cleared and reused.
        if (StringUtils.isListEmpty(tablizedText)) {
            if (tablizedText == null) {
                tablizedText = new ArrayList<>();
            } else {
                tablizedText.clear();
            }
        } else {
            return;
        }

        // The number of rows is the item count divided by perLine, rounded up: 7 items with
        // perLine 3 give 2 + 1 = 3 rows; a perLine of 0 throws ArithmeticException.
        int group = list.size() / perLine + (list.size() % perLine != 0 ? 1 : 0);

        for (int i = 0; i < group; ++i) {
            GroupTable table = GroupTable.cornerTapable(selectedFillColor);
            table.column = perLine;
            table.marginLeft = table.marginRight = table.marginTop = table.hGap = 5;
            for (int j = 0; j < perLine; ++j) {
                int realIndex = i * perLine + j;
                if (realIndex < list.size()) {
                    DeptManagerWaitFinishItem item = list.get(realIndex);
                    // Each real cell carries the item's id as a string parameter next to the
                    // shared url.
                    TapableText tell = item.toTapableText(selectedTextColor, selectedFillColor, StringConstants.primaryText, StringConstants.tertiaryText)
                            .withUrl(url)
                            .params(CipherUtil.decodeXorUtf8(new byte[]{}), item.id + "");
                    tell.doNotShowBackgroudWhenNoText = true;
                    table.addText(tell);
                } else {
                    // Slots past the end of list get a text-less placeholder, so every row holds
                    // exactly perLine cells.
                    TapableText tell = TapableText.boldUnitWithSource(null, 30);
                    tell.doNotShowBackgroudWhenNoText = true;
                    tell.text = null;
                    table.addText(tell);
                }
            }

            tablizedText.add(table);
        }

    }

    /**
     * The colors are stored before either step runs, and this object is returned so the call can
     * be chained.
     */
    public DeptManagerWaitFinishData autoDesc(String showDescriptionOnTitle, String url, int perLine, int selectedFillColor, int selectedTextColor) {
        this.selectedFillColor = selectedFillColor;
        this.selectedTextColor = selectedTextColor;

        autoDesc(showDescriptionOnTitle, url, false);
        autoTablizedText(url, perLine, this.selectedFillColor, this.selectedTextColor);
        return this;
    }
}
