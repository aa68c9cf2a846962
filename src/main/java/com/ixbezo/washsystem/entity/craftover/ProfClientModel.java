/*
 * Generic client-level row carrying a client name, dan and qty strings, and a list of child items
 * of type T. The columnNSpan methods wrap its three table columns as single-cell SpannableStrings.
 * toGroupTable lays those three spans out as tappable text cells in a GroupTable row, with fixed
 * margins, a minimum height and weights 5, 5 and 2.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.TapableText;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import span.TextCell;

public class ProfClientModel<T> extends BaseSeletable implements Tablizable, MultiItemEntity {
       public String dan,qty;
    public String clientName;
    /**
     * Gson reads this field from the JSON key list or from taskList; if both appear, the one
     * processed last wins.
     */
    @SerializedName(value = "list", alternate = "taskList")
    public  ArrayList<T> list;

    /**
     * Each span method reads the column text at call time, so a span built before a field changes
     * keeps the old text.
     */
    public SpannableString column1Span() {
        int largeTextSize = ThemeValues.largeTextSize;
        int smallTextSize = ThemeValues.smallTextSize;
        String column1 = getColumn1();
        return StringUtils.buildSpannable(Collections.singletonList(
                new TextCell(true, 16, column1, smallTextSize, largeTextSize)
        ));
    }

    public SpannableString column2Span() {
        int largeTextSize = ThemeValues.largeTextSize;
        int smallTextSize = ThemeValues.smallTextSize;
        String column2 = getColumn2();
        return StringUtils.buildSpannable(Collections.singletonList(
                new TextCell(true, 16, column2, smallTextSize, largeTextSize)
        ));
    }

    public SpannableString column3Span() {
        int largeTextSize = ThemeValues.largeTextSize;
        int smallTextSize = ThemeValues.smallTextSize;
        String column3 = getColumn3();
        return StringUtils.buildSpannable(Collections.singletonList(
                new TextCell(true, 16, column3, smallTextSize, largeTextSize)
        ));
    }

    public ProfClientModel() {
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public String getColumn1() {
        return clientName;
    }

    @Override
    public String getColumn2() {
        // An empty or null dan shows as an empty string instead of null; column 3 does the same
        // for qty.
        return TextUtils.isEmpty(dan)? "": dan;
    }

    @Override
    public String getColumn3() {
        return TextUtils.isEmpty(qty)? "": qty;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public com.ixbezo.washsystem.entity.home.viewdata.GroupTable toGroupTable() {
        // Text size for the table comes from the font_main_textB dimension through
        // ThemeValues.getDimenAlt.
        com.ixbezo.washsystem.entity.home.viewdata.GroupTable groupTable = com.ixbezo.washsystem.entity.home.viewdata.GroupTable.tableTapable(
                ThemeValues.getDimenAlt(R.dimen.font_main_textB)
        );
        groupTable.marginLeft = 5;
        groupTable.marginRight = 5;
        groupTable.minHeight = 30;
        ArrayList<TapableText> texts = new ArrayList<>();
        int margin = ThemeValues.marginLarge;
        int smallTextSize = ThemeValues.smallTextSize;
        List<SpannableString> sss = Arrays.asList(
                column1Span(),
                column2Span(),
                column3Span()
        );
        // Weights pair by index with the three spans, so rightW needs at least as many entries as
        // sss, or get(i) throws.
        List<Integer> rightW = Arrays.asList(5, 5, 2);
        for (int i = 0; i < sss.size(); i++) {
            // Builds a fresh TapableText for each column with this model as its source, so all
            // three cells point back to the same row object.
            TapableText tapableText = TapableText.unitWithSource(this, 30, false).nonCorner(smallTextSize, margin);
            tapableText.text = sss.get(i);
            tapableText.weight = rightW.get(i);
            texts.add(tapableText);
        }

        groupTable.addTexts(texts);
        return groupTable;
    }
}
