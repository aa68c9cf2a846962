/*
 * Sorts each group's items by their numeric text from highest to lowest, then writes an ARGB color
 * into every item's percent field. Each color is blended from startColor toward endColor by the
 * item's rank. Each per-group method calls reset() first and sorts with a comparator that also
 * updates the shared max and min fields as a side effect. It then walks the sorted list, calling
 * getPercent for each item. The list-level methods run the per-group method on each group in turn,
 * so afterwards max and min reflect only the last group processed.
 */
package com.ixbezo.washsystem.ui.receiveview.view.utils;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.text.TextUtils;

import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyAmt;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyAmtItem;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyQty;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyQtyItem;
import com.ixbezo.washsystem.entity.ReceiveViewAmt;
import com.ixbezo.washsystem.entity.ReceiveViewAmtItem;
import com.ixbezo.washsystem.entity.ReceiveViewQty;
import com.ixbezo.washsystem.entity.ReceiveViewQtyItem;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 按排序后的位置为每一项计算startColor到endColor之间的渐变颜色
 */
public class PercentCalculator {
    /**
     * These change only inside the sorting comparators. Because reset() sets both to zero, max
     * never drops below zero and min never rises above zero. A one-item list is never compared by
     * the sort, so it leaves both at zero.
     */
    public int max, min;
    public int keptedPercent = 30;

    /**
     * 参与颜色渐变计算的最大条数，超过的都取最后一段颜色
     */
    public int middleControlGare = 30;
    /**
     * These are the default gradient ends used by the one-argument constructor. The top-ranked
     * item gets startColor, and later items move toward endColor.
     */
    int startColor = AppColors.se_google_red;
    int endColor = AppColors.btn_green_noraml;

    /**
     * @param keptedPercent 保留的百分比
     */
    public PercentCalculator(int keptedPercent) {
        this.keptedPercent = keptedPercent;
    }

    /**
     * Replaces the default gradient with the given ARGB colors, and stores keptedPercent as the
     * other constructor does.
     */
    public PercentCalculator(int keptedPercent, int startColor, int endColor) {
        int se_a = AppColors.se_a;
        this.keptedPercent = keptedPercent;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /*返回在startColor和endColor之间一点的颜色，百分比是fraction*/
    public static int getCurrentColor(float fraction, int startValue, int endValue) {
        // Interpolates each channel, alpha included, linearly as start + (end - start) * fraction,
        // and the int cast truncates the result. For example, red going from 200 to 0 gives 100 at
        // fraction 0.5 and 50 at 0.75.
        int startR = Color.red(startValue);
        int startB = Color.blue(startValue);
        int startG = Color.green(startValue);
        int startA = Color.alpha(startValue);

        int endR = Color.red(endValue);
        int endB = Color.blue(endValue);
        int endG = Color.green(endValue);

        return Color.argb((int) (startA + fraction * (Color.alpha(endValue) - startA)),
                (int) (startR + (endR - startR) * fraction),
                (int) (startG + (endG - startG) * fraction),
                (int) (startB + (endB - startB) * fraction));
    }

    /**
     * Returns an ARGB color rather than a percentage. The color follows from position and size,
     * each capped by middleControlGare, so the gradient has at most 30 steps. With 10 items,
     * position 4 gives 4 / 10 = 0.4. With 50 items, position 40 becomes index 29 over 30, about
     * 0.97, the same as every position from 29 on. Callers pass position < size, so the fraction
     * stays below 1 and no item lands exactly on endColor.
     */
    public int getPercent(int qty, int position, int size) {
        int thisSize = Math.min(middleControlGare, size);
        int index = Math.min(middleControlGare - 1, position);
        int currentColor = getCurrentColor(index / (thisSize * 1.0f), startColor, endColor);
        Logger.w("getPercent", "" + currentColor);
        return currentColor;
    }

    /**
     * Called at the start of each per-group method so that values from an earlier group do not
     * carry over.
     */
    public void reset() {
        min = max = 0;
    }

    /**
     * 按金额降序排序，跟踪当前最高值和最低值，并为每项计算颜色
     */
    public void sortAndFindMinMaxByAMT(ReceiveViewAmt amt) {
        reset();
        ArrayList<ReceiveViewAmtItem> list = amt.list;
        //比较出最大和最小值
        if (!DataUtil.isArrayEmpty(list)) {
            // Sorts in place from highest amount to lowest, because the comparator returns the
            // negated Double.compare result. An empty or null amount counts as 0. Text that is not
            // a number makes Double.parseDouble throw NumberFormatException.
            Collections.sort(list, new Comparator<ReceiveViewAmtItem>() {
                @Override
                public int compare(ReceiveViewAmtItem o1, ReceiveViewAmtItem o2) {
                    double value1 = TextUtils.isEmpty(o1.amt) ? 0 : Double.parseDouble(o1.amt);
                    double value2 = TextUtils.isEmpty(o2.amt) ? 0 : Double.parseDouble(o2.amt);
                    // Values compare exactly, so only equal amounts tie. Collections.sort
                    // is stable and keeps their earlier order.
                    int result = Double.compare(value1, value2);
                    // On each comparison the larger value may raise max and the smaller may lower
                    // min. The int cast truncates, so an amount of 12.9 counts as 12.
                    if (result > 0) {
                        max = (int) Math.max(value1, max);
                        min = (int) Math.min(value2, min);
                    } else {
                        max = (int) Math.max(value2, max);
                        min = (int) Math.min(value1, min);
                    }

                    return -result;
                }
            });
            //计算每项的颜色
            for (int j = 0; j < list.size(); j++) {
                ReceiveViewAmtItem o1 = list.get(j);
                // This runs after sorting, so j is the item's rank, and the highest amount gets
                // startColor. The color is stored in percent.
                o1.percent = getPercent(TextUtils.isEmpty(o1.amt) ? 0 : (int) Double.parseDouble(o1.amt), j, list.size());
            }
        }
    }

    /**
     * 逐个处理每一组金额
     */
    public void sortAndFindMinMaxByAMTS(ArrayList<ReceiveViewAmt> amts) {
        // Each call resets max and min, so after the loop they describe only the last group.
        if (!DataUtil.isArrayEmpty(amts)) {
            for (int i = 0; i < amts.size(); i++) {
                ReceiveViewAmt amt = amts.get(i);
                sortAndFindMinMaxByAMT(amt);
            }
        }
    }

    /**
     * 逐个处理每一组金额
     */
    public void sortAndFindMinMaxByProcessMonthlyAmtAMTS(ArrayList<ProcessMonthlyAmt> amts) {
        // Runs the same per-group pass on ProcessMonthlyAmt groups, using the overload that takes
        // ProcessMonthlyAmt. max and min end up describing the last group.
        if (!DataUtil.isArrayEmpty(amts)) {
            for (int i = 0; i < amts.size(); i++) {
                ProcessMonthlyAmt amt = amts.get(i);
                sortAndFindMinMaxByAMT(amt);
            }
        }
    }

    /**
     * 逐个处理每一组数量
     */
    public void sortAndFindMinMaxByProcessMonthlyQTY(ArrayList<ProcessMonthlyQty> qty) {
        // Every per-group call repeats this reset, so for a non-empty list max and min end up
        // describing only the last group. The overload called here takes ProcessMonthlyQty.
        max = min = 0;
        if (!DataUtil.isArrayEmpty(qty)) {
            for (int i = 0; i < qty.size(); i++) {
                ProcessMonthlyQty thisQty = qty.get(i);
                sortAndFindMinMaxByQTY(thisQty);
            }
        }
    }

    /**
     * 逐个处理每一组数量
     */
    public void sortAndFindMinMaxByQTY(ArrayList<ReceiveViewQty> qty) {
        // Every per-group call repeats this reset, so for a non-empty list max and min end up
        // describing only the last ReceiveViewQty group.
        max = min = 0;
        if (!DataUtil.isArrayEmpty(qty)) {
            for (int i = 0; i < qty.size(); i++) {
                ReceiveViewQty thisQty = qty.get(i);
                sortAndFindMinMaxByQTY(thisQty);
            }
        }
    }

    /**
     * 按数量降序排序，跟踪当前最高值和最低值，并为每项计算颜色
     */
    public void sortAndFindMinMaxByQTY(ReceiveViewQty qty) {
        reset();
        ArrayList<ReceiveViewQtyItem> list = qty.list;
        //比较出最大和最小值
        if (!DataUtil.isArrayEmpty(list)) {
            // Sorts from highest integer quantity to lowest. Empty or null text counts as 0. Text
            // such as "1.5" makes Integer.parseInt throw NumberFormatException.
            Collections.sort(list, new Comparator<ReceiveViewQtyItem>() {
                @Override
                public int compare(ReceiveViewQtyItem o1, ReceiveViewQtyItem o2) {
                    int value1 = TextUtils.isEmpty(o1.qty) ? 0 : Integer.parseInt(o1.qty);
                    int value2 = TextUtils.isEmpty(o2.qty) ? 0 : Integer.parseInt(o2.qty);
                    // The sign of the difference drives both the max and min update and the order.
                    // Returning its negation puts the larger quantity first: comparing 5 with 8
                    // gives -3, so the method returns 3 and 8 sorts ahead.
                    int result = value1 - value2;
                    if (result > 0) {
                        max = Math.max(value1, max);
                        min = Math.min(value2, min);
                    } else {
                        max = Math.max(value2, max);
                        min = Math.min(value1, min);
                    }

                    return -result;
                }
            });
        }
        //计算每项的颜色
        if (!DataUtil.isArrayEmpty(list)) {
            for (int j = 0; j < list.size(); j++) {
                ReceiveViewQtyItem o1 = list.get(j);
                // For a one-item list the comparator never runs, so the quantity is first parsed
                // here. That item gets rank 0, which maps to startColor.
                o1.percent = getPercent(TextUtils.isEmpty(o1.qty) ? 0 : Integer.parseInt(o1.qty), j, list.size());
            }
        }
    }

    /**
     * 按金额降序排序，跟踪当前最高值和最低值，并为每项计算颜色
     */
    public void sortAndFindMinMaxByAMT(ProcessMonthlyAmt amt) {
        reset();
        ArrayList<ProcessMonthlyAmtItem> list = amt.list;
        //比较出最大和最小值
        if (!DataUtil.isArrayEmpty(list)) {
            // Reads each item's qty text as a double and sorts from highest to lowest, in the same
            // way as the ReceiveViewAmt overload.
            Collections.sort(list, new Comparator<ProcessMonthlyAmtItem>() {
                @Override
                public int compare(ProcessMonthlyAmtItem o1, ProcessMonthlyAmtItem o2) {
                    double value1 = TextUtils.isEmpty(o1.qty) ? 0 : Double.parseDouble(o1.qty);
                    double value2 = TextUtils.isEmpty(o2.qty) ? 0 : Double.parseDouble(o2.qty);
                    // Unlike the quantity comparators, this uses Double.compare, so fractional
                    // values such as 2.5 and 2.25 still sort in the right order.
                    int result = Double.compare(value1, value2);
                    if (result > 0) {
                        max = (int) Math.max(value1, max);
                        min = (int) Math.min(value2, min);
                    } else {
                        max = (int) Math.max(value2, max);
                        min = (int) Math.min(value1, min);
                    }

                    return -result;
                }
            });
        }
        //计算每项的颜色
        if (!DataUtil.isArrayEmpty(list)) {
            for (int j = 0; j < list.size(); j++) {
                ProcessMonthlyAmtItem o1 = list.get(j);
                // The int cast truncates, so "7.8" passes 7, but the color itself comes from the
                // rank j and the list size.
                o1.percent = getPercent(TextUtils.isEmpty(o1.qty) ? 0 : (int) Double.parseDouble(o1.qty), j, list.size());
            }
        }
    }

    /**
     * 按数量降序排序，跟踪当前最高值和最低值，并为每项计算颜色
     */
    public void sortAndFindMinMaxByQTY(ProcessMonthlyQty qty) {
        reset();
        ArrayList<ProcessMonthlyQtyItem> list = qty.list;
        //比较出最大和最小值
        if (!DataUtil.isArrayEmpty(list)) {
            // Applies the same descending integer sort as the ReceiveViewQty overload, here to
            // ProcessMonthlyQtyItem lists.
            Collections.sort(list, new Comparator<ProcessMonthlyQtyItem>() {
                @Override
                public int compare(ProcessMonthlyQtyItem o1, ProcessMonthlyQtyItem o2) {
                    int value1 = TextUtils.isEmpty(o1.qty) ? 0 : Integer.parseInt(o1.qty);
                    int value2 = TextUtils.isEmpty(o2.qty) ? 0 : Integer.parseInt(o2.qty);
                    int result = value1 - value2;
                    if (result > 0) {
                        max = Math.max(value1, max);
                        min = Math.min(value2, min);
                    } else {
                        max = Math.max(value2, max);
                        min = Math.min(value1, min);
                    }

                    return -result;
                }
            });
        }
        //计算每项的颜色
        if (!DataUtil.isArrayEmpty(list)) {
            for (int j = 0; j < list.size(); j++) {
                ProcessMonthlyQtyItem o1 = list.get(j);
                // Each item gets the color for its rank, and from rank 29 onward the color no
                // longer changes.
                o1.percent = getPercent(TextUtils.isEmpty(o1.qty) ? 0 : Integer.parseInt(o1.qty), j, list.size());
            }
        }
    }
}
