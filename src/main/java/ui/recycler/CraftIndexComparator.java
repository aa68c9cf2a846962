/*
 * Holds a list of header rows, the positional data list passed in at construction, and an optional
 * row click listener pairing an EmployeeSelectListener with this holder; it has no behaviour of
 * its own.
 */
package ui.recycler;

import java.util.ArrayList;
import java.util.List;

import app.popup2.EmployeeSelectListener;

public class CraftIndexComparator {
    // header rows shown above the data rows
    public final List<Object> items = new ArrayList<>();
    public final List<Object> posDatas;
    /**
     * Null until some caller assigns it; nothing in this class sets it.
     */
    public RowClickListener listener;

    public CraftIndexComparator(List<Object> posDatas) {
        this.posDatas = posDatas;
    }

    public static final class RowClickListener {
        public final EmployeeSelectListener outer;
        public final CraftIndexComparator adapter;

        public RowClickListener(EmployeeSelectListener outer, CraftIndexComparator adapter) {
            this.outer = outer;
            this.adapter = adapter;
        }
    }
}
