/*
 * Orders quantity rows by their qty text read as a double, largest first.
 */
package calc;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyQtyItem;

import java.util.Comparator;

/** Sorts a group's rows by quantity, largest first. */
public final class QtyPercentComparator implements Comparator<ProcessMonthlyQtyItem> {
    public final PercentCalculator calc;

    public QtyPercentComparator(PercentCalculator calc) {
        this.calc = calc;
    }

    @Override
    public int compare(ProcessMonthlyQtyItem o1, ProcessMonthlyQtyItem o2) {
        // An empty or null qty counts as 0, while text that is not a number makes parseDouble
        // throw NumberFormatException.
        double v1 = TextUtils.isEmpty(o1.qty) ? 0 : Double.parseDouble(o1.qty);
        double v2 = TextUtils.isEmpty(o2.qty) ? 0 : Double.parseDouble(o2.qty);
        // The arguments are swapped to sort descending: for o1 qty 12 and o2 qty 5 the result is
        // negative, so 12 comes first.
        return Double.compare(v2, v1);
    }
}
