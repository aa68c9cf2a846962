/*
 * Cost record for one InputDay: water, ac and steam quantities with their fees, plus rent,
 * outgoings and a total fee and product count. headerStrs and columnStrs line up one-to-one: time,
 * total fee with product count, and cost per product. Each fee formatter maps zero to "", so blank
 * cells and hasDetailData can tell absent amounts from present ones. Labels come from string
 * resources through AppUpdater's context.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.core.AppUpdater;

import app.imageupload.ColorResolver;

import header.HeaderInflater;

import text.TextAppender;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;

import model.BaseSelectableItem;

@SuppressWarnings("unused")
public class SdqEntity extends BaseSelectableItem {
    public double acfee;
    public double steam;
    public double water;
    public double steamfee;
    public double waterfee;
    public double rentfee;
    public double outgoingsfee;

    public double totalfee;

    public double ac;
    public String InputDay;
    /**
     * The list-item text is an empty string.
     */
    @Override
    public String getString() {
        return "";

    }

    public int product;

    /**
     * Three headers in the order columnStrs fills them; HeaderInflater and TextAppender build the
     * middle one from resource ids. AppUpdater.getContext() must return a live context when this
     * is called.
     */
    public static String[] headerStrs() {
        String first = AppUpdater.getContext().getString(R.string.time);
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendRes(2131952117, builder);
        return new String[]{
                first,
                TextAppender.appendDecodedRes(new byte[]{}, builder, 2131953073),
                AppUpdater.getContext().getString(R.string.avgProduceFee)};
    }

    /**
     * Zero gives ""; otherwise the value goes through StringUtils.formatDecimal and then a_2.g.
     * The rent, outgoings, steam, water and total fee methods follow the same rule.
     */
    public String acfeeStr() {
        if (acfee == 0) {
            return "";
        } else {
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(acfee)));
        }
    }


    public String rentfeeStr() {
        if (rentfee == 0) {
            return "";
        } else {
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(rentfee)));
        }
    }

    public String outgoingsfeeStr() {
        if (outgoingsfee == 0) {
            return "";
        } else {
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(outgoingsfee)));
        }
    }

    public String steamfeeStr() {
        if (steamfee == 0) {
            return "";
        } else {
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(steamfee)));
        }
    }

    public String waterfeeStr() {
        if (waterfee == 0) {
            return "";
        } else {
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(waterfee)));
        }
    }


    /**
     * One row: InputDay, then the total fee combined with the product count, then the per-product
     * cost, matching the headerStrs order.
     */
    public ArrayList<String> columnStrs() {

        ArrayList<String> list = new ArrayList<>();
        list.add(InputDay);
        list.add(totalfeeQtyStr());
        list.add(costStr());
        return list;
    }

    private static String labelOf(int resId) {
        return AppUpdater.getContext().getString(resId);
    }

    // 明细：[0]=label，[1]=拼接后的 value
    public ArrayList<String[]> detailItems() {
        ArrayList<String[]> list = new ArrayList<>();
        list.add(new String[]{labelOf(R.string.stat_water_fee), joinQtyFee(waterQtyStr(), waterfeeStr())});
        list.add(new String[]{labelOf(R.string.stat_ac_fee), joinQtyFee(elecQtyStr(), acfeeStr())});
        list.add(new String[]{labelOf(R.string.stat_steam_fee), joinQtyFee(steamQtyStr(), steamfeeStr())});
        list.add(new String[]{labelOf(R.string.stat_rent_fee), rentfeeStr()});
        list.add(new String[]{labelOf(R.string.stat_outgoing_fee), outgoingsfeeStr()});
        return list;
    }

    /**
     * Rebuilds detailItems and returns true at the first non-empty value, so a row whose five fees
     * and three quantities are all zero reports no detail.
     */
    public boolean hasDetailData() {
        for (String[] item : detailItems()) {
            if (!TextUtils.isEmpty(item[1])) {
                return true;
            }
        }
        return false;
    }

    public String totalfeeStr() {
        if (totalfee == 0) {
            return "";
        } else {
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(totalfee)));
        }
    }

    /**
     * Combines the fee and the product count; if one side is empty the other is returned alone, so
     * both zero yields "".
     */
    public String totalfeeQtyStr() {
        String fee = totalfeeStr();
        String qty = product == 0 ? "" : String.valueOf(product);
        if (TextUtils.isEmpty(fee)) return qty;
        if (TextUtils.isEmpty(qty)) return fee;
        return ActionHandler.appendDecoded(new byte[]{}, ColorResolver.builderOf(fee), qty);
    }

    /**
     * Both totalfee and product must be nonzero, which also guards the division. The int product
     * widens to double, so totalfee 500 with product 200 gives 2.5 before formatting.
     */
    public String costStr() {
        if (totalfee == 0 || product == 0) {
            return "";
        } else {
            double cost = totalfee / product;
            return a_2.g(new byte[]{}, new StringBuilder().append(StringUtils.formatDecimal(cost)));
        }
    }

    private String waterQtyStr() {
        return qtyStr(water);
    }

    /**
     * Reads ac as the quantity shown beside acfee in the detail list.
     */
    private String elecQtyStr() {
        return qtyStr(ac);
    }

    private String steamQtyStr() {
        return qtyStr(steam);
    }

    /**
     * Zero is blank; anything else goes through StringUtils.formatDecimal.
     */
    private String qtyStr(double v) {
        return v == 0 ? "" : StringUtils.formatDecimal(v);
    }

    /**
     * qty / fee 都为空时返回 ""；单边有时返回该侧的 value。
     */
    private static String joinQtyFee(String qty, String fee) {
        boolean hasQty = !TextUtils.isEmpty(qty);
        boolean hasFee = !TextUtils.isEmpty(fee);
        if (!hasQty && !hasFee) return "";
        if (!hasQty) return fee;
        if (!hasFee) return qty;
        // When both sides exist, the quantity leads and the fee follows, joined by
        // ActionHandler.appendDecoded.
        return ActionHandler.appendDecoded(new byte[]{}, ColorResolver.builderOf(qty), fee);
    }
}
