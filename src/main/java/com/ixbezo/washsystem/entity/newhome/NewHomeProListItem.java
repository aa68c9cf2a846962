/*
 * Represents one expandable group row, read from JSON, that is drawn as a three-column tappable
 * table. column1Span, column2Span and column3Span each pair a first cell built by a_2.g from one
 * field with a second cell from another field. toGroupTable wraps those three spans in TapableText
 * units weighted 5, 5 and 2. toHeaderGroupTable builds a title row with the same weights, margins
 * and table dimension so the columns line up. isShow holds the expand state, which toggleState
 * flips and getToggleState reads.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.google.gson.annotations.SerializedName;
import app.crypto.CipherUtil;
import span.TextCell;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewHomeProListItem extends AbstractExpandableItem<MultiItemEntity> implements Tablizable, Toggleable, Serializable {
    public String acceptTime;
    public String taskNo;
    /**
     * Accepts the JSON key "clientNo" or "ClientNo"; clientName does the same with its two
     * spellings.
     */
    @SerializedName(alternate = {"ClientNo"}, value = "clientNo")
    public String clientNo;
    public String times;
    @SerializedName(alternate = {"ClientName"}, value = "clientName")
    public String clientName;
    public String craft;
    public String styleName;
    public String balance;
    /**
     * Each span builder and toGroupTable compare this flag with a decoded constant; a match
     * switches the side size from smallTextSize to a dimension resource.
     */
    public String firstFlag;
    /**
     * The row starts collapsed.
     */
    public boolean isShow = false;

    public void autoLoadList() {

    }

    @Override
    public String getColumn1() {
        // Table text comes from the column spans through toGroupTable, so all four plain columns
        // return empty strings.
        return "";
    }

    @Override
    public String getColumn2() {
        return "";
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        // Level 2 is the nesting depth that AbstractExpandableItem reports for this item.
        return 2;
    }

    @NonNull
    public SpannableString column1Span() {
        int main = ThemeValues.largeTextSize;
        int side = TextUtils.equals(firstFlag, CipherUtil.decodeXorUtf8(new byte[]{})) ? ThemeValues.getDimenAlt(2131099753) : ThemeValues.smallTextSize;
        // The builder is given clientNo directly, so a null clientNo reaches a_2.g as the text
        // "null".
        TextCell one = new TextCell(false, 16, a_2.g(new byte[]{112}, new StringBuilder().append(clientNo)), side, main);

        TextCell two = new TextCell(false, 12, taskNo, side, main);
        List<TextCell> cells = Arrays.asList(one, two);
        return StringUtils.buildSpannable(cells);
    }

    @NonNull
    public SpannableString column2Span() {
        int main = ThemeValues.largeTextSize;
        int side = TextUtils.equals(firstFlag, CipherUtil.decodeXorUtf8(new byte[]{})) ? ThemeValues.getDimenAlt(2131099753) : ThemeValues.smallTextSize;
        TextCell one = new TextCell(false, 16, a_2.g(new byte[]{112}, new StringBuilder().append(craft)), side, main);

        // Concatenation turns a null clientName or balance into "null" in this cell.
        TextCell two = new TextCell(false, 12,  clientName+ CipherUtil.decodeXorUtf8(new byte[]{}) + balance, side, main);
        List<TextCell> cells = Arrays.asList(one, two);
        return StringUtils.buildSpannable(cells);
    }

    @NonNull
    public SpannableString column3Span() {
        int main = ThemeValues.largeTextSize;
        int side = TextUtils.equals(firstFlag, CipherUtil.decodeXorUtf8(new byte[]{})) ? ThemeValues.getDimenAlt(2131099753) : ThemeValues.smallTextSize;
        TextCell one = new TextCell(false, 16, a_2.g(new byte[]{112}, new StringBuilder().append(acceptTime)), side, main);

        TextCell two = new TextCell(false, 12, times, side, main);
        List<TextCell> cells = Arrays.asList(one, two);
        return StringUtils.buildSpannable(cells);
    }

    @Override
    public void preToggleData() {

    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    public GroupTable toGroupTable() {
        GroupTable tableModelSub = GroupTable.tableTapable(ThemeValues.getDimenAlt(2131100672));
        // These margins must match the ones in toHeaderGroupTable or the columns drift apart.
        tableModelSub.marginLeft = tableModelSub.marginRight = 5;
        ArrayList<TapableText> tapes = new ArrayList<>();
        int main = ThemeValues.largeTextSize;
        int side = TextUtils.equals(firstFlag, CipherUtil.decodeXorUtf8(new byte[]{})) ? ThemeValues.getDimenAlt(2131099753) : ThemeValues.smallTextSize;
        // The spans and weights are paired by index. Adding a column means extending both lists,
        // or w.get(i) throws IndexOutOfBoundsException.
        List<SpannableString> l = Arrays.asList(column1Span(),column2Span(),column3Span());
        List<Integer> w = Arrays.asList(5,5,2);
        for(int i=0;i<l.size();i++) {
            // Each unit takes this item as its source, so a tap can reach the row that produced
            // it.
            TapableText tapeNo = TapableText.unitWithSource(this, 30, false).nonCorner(side, main);
            tapeNo.text = l.get(i);
            tapeNo.weight = w.get(i);
            tapes.add(tapeNo);
        }
        tableModelSub.addTexts(tapes);
        return tableModelSub;
    }

    /** The title row over the rows of toGroupTable(): same widths, bold, one title a column. */
    public static GroupTable toHeaderGroupTable() {
        // The header always uses smallTextSize and has no source item, unlike the rows, whose side
        // size can change with firstFlag.
        GroupTable header = GroupTable.tableTapable(ThemeValues.getDimenAlt(2131100672));
        header.marginLeft = header.marginRight = 5;
        ArrayList<TapableText> tapes = new ArrayList<>();
        int main = ThemeValues.largeTextSize;
        int side = ThemeValues.smallTextSize;
        List<String> titles = Arrays.asList(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        List<Integer> w = Arrays.asList(5,5,2);
        for(int i=0;i<titles.size();i++) {
            TapableText title = TapableText.boldUnitWithSource(null, 30).nonCorner(side, main);
            // Each title is a single cell flagged true at 14.
            title.text = StringUtils.buildSpannable(Arrays.asList(new TextCell(true, 14, titles.get(i), side, main)));
            title.weight = w.get(i);
            tapes.add(title);
        }
        header.addTexts(tapes);
        return header;
    }
}
