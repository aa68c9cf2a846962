/*
 * Models one row of a daily-send table, or one of its subtotal rows, and produces both plain
 * column strings and styled SpannableString columns. The row kind comes only from which text
 * fields are empty. With StyleName and acceptTime both empty, the row is a client subtotal. If
 * clientName is also empty, it is the grand total. Each column getter checks the grand total
 * first, then the client subtotal, then formats a detail row. Detail rows build column 2 from
 * parseCraft, which splits the craft text into spec, craft name and unit price, plus the amount
 * from amtStr.
 */
package com.ixbezo.washsystem.entity.everydaysend;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.error.ViewHelper;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ixbezo.washsystem.entity.TablizeSeletable;

import app.crypto.CipherUtil;

import app.util3.ThemeValues;

import java.util.ArrayList;

import span.TextCell;

public class EveryDaySendItem extends TablizeSeletable {

    public String clientName;
    public String ClientNo;
    public String StyleName;
    public String taskNo;
    public String acceptTime;
    public int quantity;
    public double  amt;
    public int pFlag;
    public String craft;
    public int value;
    /**
     * Picks the quantity format in getColumn3 and getColumnSpan3: 0 shows quantity alone, and any
     * other number shows quantity, a separator, then value.
     */
    public int defaultIndex;
    public boolean isShow = false;


    public EveryDaySendItem(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public EveryDaySendItem() {}

    public boolean isKindOfSum(){
        return totalSumSum() && clientSum();
    }

    //获取总合计
    public  boolean totalSumSum() {
        // True only when clientName is empty and clientSum also holds, so every grand-total row is
        // also a client-subtotal row.
        return TextUtils.isEmpty(clientName) && clientSum();
    }

    //click条件
    public boolean isTypeSum(){
        // A grand total also passes clientSum, so this is true for both kinds of summary row.
        return  totalSumSum() || clientSum();
    }

    //客户合计
    public boolean clientSum(){
        // TextUtils.isEmpty treats null and zero length alike, so fields that were never set count
        // as empty here.
        return TextUtils.isEmpty(StyleName) && TextUtils.isEmpty(acceptTime);
    }

    @Override
    public String getColumn1() {
        // This check must come before clientSum, because a grand-total row also passes clientSum
        // and would otherwise show clientName.
        if (totalSumSum()){
            return "";
        }
        if (clientSum()){
            return  clientName;
        }else {
            return clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + StyleName;
        }
    }


    @Override
    public String getColumn2() {
        if (totalSumSum()) return amtStr();
        if (clientSum()) return amtStr();
        return craft + amtStr();
    }

    // 有价格时返回金额文本，否则返回空串
    private String amtStr() {
        // An amt of exactly 0 counts as having no price, so such rows show nothing instead of a
        // formatted zero.
        if (!havePrice()) return "";
        String prefix = CipherUtil.decodeXorUtf8(new byte[]{});
        return prefix + StringUtils.formatDecimal(amt );
    }

    // 工艺解析结果
    public static class CraftParts {
        String spec = "";       // 规格
        String craftName = "";  // 工艺名
        String price = "";      // 单价

        private CraftParts() {}
    }

    /**
     * Scans from the end for the last closing bracket, ASCII or full-width, then for the nearest
     * opening bracket to its left. Text before that opening bracket becomes the craft name. Inside
     * the brackets, text before a yen sign is the spec and the text after it feeds the price. For
     * example, A(B¥3) gives craftName A, spec B, and a price built from 3. Without a usable pair,
     * the whole trimmed text is the craft name, and spec and price stay empty.
     */
    private CraftParts parseCraft() {
        CraftParts r = new CraftParts();
        // A null craft is treated as empty, so all three parts come back as empty strings.
        String s = (craft == null) ? "" : craft.trim();
        if (TextUtils.isEmpty(s)) return r;

        int lastClose = -1, lastOpen = -1; // 记录“整串的最后一对”括号
        for (int i = s.length() - 1; i >= 0; i--) {
            char ch = s.charAt(i);
            // Only the first closing bracket met from the right is kept, and the continue stops
            // that same character from being tested as an opening bracket. The loop then stops at
            // the first opening bracket to its left, so earlier pairs are ignored.
            if (lastClose < 0 && (ch == ')' || ch == '）')) { lastClose = i; continue; }
            if (lastClose >= 0 && (ch == '(' || ch == '（')) { lastOpen = i; break; }
        }
        // This branch also catches a lone opening bracket with no closing one, because openings
        // are only searched for after a closing bracket has been found.
        if (lastOpen < 0 || lastClose <= lastOpen) {
            // 没有可用括号：全量为工艺名
            r.craftName = s;
            return r;
        }

        // 工艺名（取最后一对括号之前的全部），例如“钉包边(自动)”
        r.craftName = s.substring(0, lastOpen).trim();

        // 括号内容：可能是“规格￥单价”或仅“规格”或空
        String inside = s.substring(lastOpen + 1, lastClose).trim();
        int priceSignIndex = inside.indexOf(165); // ¥
        // The half-width sign is checked first, so if both forms appear, the half-width one splits
        // the text.
        if (priceSignIndex < 0) priceSignIndex = inside.indexOf(65509); // ￥
        if (priceSignIndex >= 0) {
            r.spec = inside.substring(0, priceSignIndex).trim();
            String after = inside.substring(priceSignIndex + 1).trim();
            // If nothing follows the sign, price stays empty and only the spec is kept.
            if (!TextUtils.isEmpty(after)) {
                StringBuilder sb = new StringBuilder();
                r.price = ActionHandler.appendAndBuild(new byte[]{}, sb, after);
            }
        } else {
            r.spec = inside;
        }
        return r;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getString() {
        return null;
    }

    // 图片标记
    public boolean containsImgage(){
        return pFlag ==  1;
    }

    @Override
    public String getColumn3() {
        String ret1;
        // For example, quantity 5 and value 3 give 5, then the separator, then 3 when defaultIndex
        // is not 0.
        if (defaultIndex == 0){
            ret1 = ViewHelper.appendIntAndString(new StringBuilder(), "", quantity);
        }else {
            ret1 =  quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + value;
        }

        // Subtotal rows return only the quantity part, while detail rows put acceptTime in front
        // of it.
        if (clientSum()){
            return ret1;
        }else {
            return ActionHandler.appendAndBuild(new byte[]{112}, new StringBuilder().append(acceptTime), ret1);
        }

    }

    @Override
    public String getColumn4() {
        return "";
    }

    public int[] weights() {
        return new int[]{};
    }

    public boolean showHidePart(){
        // Summary rows never show the hidden part, even when pFlag is 1.
        if (isKindOfSum()) return false;
        return containsImgage();
    }

    public boolean havePrice(){
        return amt != 0;
    }



    public SpannableString getColumnSpan1() {
        ArrayList packs = new ArrayList<>();
        int a = ThemeValues.smallTextSize;
        // The grand-total branch adds no cells, so column 1 is built from an empty list.
        if (totalSumSum()){//总合计
        }else if (clientSum()){//判断有没有值，客户合计
            packs.add(new TextCell(true, 15, clientName, a, ThemeValues.largeTextSize));
        }else {
            packs.add(new TextCell(false, 14, clientName, a, ThemeValues.largeTextSize));
            packs.add(new TextCell(false, 14, CipherUtil.decodeXorUtf8(new byte[]{}), a, ThemeValues.largeTextSize));
            packs.add(new TextCell(false, 14, StyleName, a, ThemeValues.largeTextSize));
        }
       return StringUtils.buildSpannable(packs);
    }


    public SpannableString getColumnSpan2() {
        ArrayList packs = new ArrayList<>();
        int small = ThemeValues.smallTextSize;
        int p8  = ThemeValues.paddingMedium;

        // Both kinds of summary row show only the amount cell, and show nothing at all when amt is
        // 0.
        if (isTypeSum()) {
            String totalAll = amtStr();
            if (!TextUtils.isEmpty(totalAll)) {
                packs.add(new TextCell(true, 15, totalAll, p8, ThemeValues.largeTextSize));
            }
            return StringUtils.buildSpannable(packs);
        }

        // 解析数据
        CraftParts parts = parseCraft();
        String amtStr = amtStr() == null ? "" : amtStr().trim();
        boolean hasPrice = !TextUtils.isEmpty(parts.price);
        boolean hasAmt   = !TextUtils.isEmpty(amtStr);

        // 组装所有的行
        ArrayList<String> line = new ArrayList<>();
        if (!TextUtils.isEmpty(parts.spec))      line.add(parts.spec);
        if (!TextUtils.isEmpty(parts.craftName)) line.add(parts.craftName);
        // Price and amount share one final group. For example, a spec, a craft name and an amount
        // give total 3, so separators follow both text lines.
        int groupLines = (hasPrice || hasAmt) ? 1 : 0;
        int total = line.size() + groupLines;

        final String mark = CipherUtil.decodeXorUtf8(new byte[]{});

        int shown = 0;
        for (String s : line) {
            packs.add(new TextCell(false, 14, s, small, ThemeValues.largeTextSize));
            shown++;
            // A separator follows a line only when more content comes after it, so the cells never
            // end with a separator.
            if (shown < total) {
                packs.add(new TextCell(false, 14, mark, small, ThemeValues.largeTextSize));
            }
        }

        if (groupLines == 1) {
            if (hasPrice && hasAmt) {
                // 单价+分隔+金额
                packs.add(new TextCell(false, 14, parts.price, small, ThemeValues.largeTextSize));
                packs.add(new TextCell(false, 14, mark,        small, ThemeValues.largeTextSize));
                // The amount cell uses paddingMedium where the other cells use smallTextSize.
                packs.add(new TextCell(false, 14, amtStr,      p8,    ThemeValues.largeTextSize));
            } else if (hasPrice) {
                // 只有价格（无合计）
                packs.add(new TextCell(false, 14, parts.price, small, ThemeValues.largeTextSize));
            } else {
                // 只有合计（无单价）
                packs.add(new TextCell(false, 14, amtStr, p8, ThemeValues.largeTextSize));
            }
        }

        return StringUtils.buildSpannable(packs);
    }


    public SpannableString getColumnSpan3() {
        ArrayList packs = new ArrayList<>();
        int a = ThemeValues.smallTextSize;
        final String connector = CipherUtil.decodeXorUtf8(new byte[]{});

        String qtyPart = defaultIndex == 0
                ? String.valueOf(quantity)
                : (quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + value);

        if (clientSum()) {
            packs.add(new TextCell(false, 14, qtyPart, a, ThemeValues.largeTextSize));
        } else {
            // Unlike getColumn3, a detail row with an empty acceptTime leaves out both the time
            // and the connector.
            if (!TextUtils.isEmpty(acceptTime)) {
                packs.add(new TextCell(false, 14, acceptTime, a, ThemeValues.largeTextSize));
                packs.add(new TextCell(false, 14, connector, a, ThemeValues.largeTextSize));
            }
            packs.add(new TextCell(false, 14, qtyPart, a, ThemeValues.largeTextSize));
        }
        return StringUtils.buildSpannable(packs);
    }

    public SpannableString getColumnSpan4() {
        return StringUtils.buildSpannable(new ArrayList<>());
    }

}
