/*
 * Base list adapter that lays out every row from item_cash as a table row of six TextViews and
 * leaves the text to subclasses. Subclasses pick the visible cells and their order through
 * indexArrayForTextView, their weights through tableColumWeight, optional backgrounds through
 * getBackgroundDrawable, and fill them in onBindView. The constructor builds a header row with the
 * same layout and the same cell placement, so titles line up with the data columns. These hooks
 * run inside the constructor, before any subclass field initializers, so overrides must not depend
 * on subclass fields.
 */
package com.quatatia.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.quatatia.view.UnClickCheckBox;

import java.util.List;

/**
 * Table-like list: each row has a number cell and five column cells. indexArrayForTextView names,
 * 1-based and in title order, the cells that are shown (1 is the number cell); tableColumWeight
 * gives their weights and tableTitleColumn1 their titles (a header row when isTableLize).
 */
public abstract class RawListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * When this is null, no header row is added.
     */
    public Context context;
    /** Passed to onBindView; subclasses set it while a search filter is shown. */
    public int searchType = 0;

    public RawListAdapter(List<T> list, Context context) {
        super(R.layout.item_cash, list);
        this.context = context;
        String[] titles = tableTitleColumn1();
        // The default tableTitleColumn1 returns an empty array, so no header is added unless a
        // subclass supplies titles and turns on table mode.
        if (isTableLize() && context != null && titles != null && titles.length > 0) {
            View header = LayoutInflater.from(context).inflate(R.layout.item_cash, null);
            TextView[] cells = cellsOf(header);
            // Passing a null item lays out the header cells without any per-cell backgrounds.
            layoutCells(cells, null);
            int[] index = indexArrayForTextView();
            for (int i = 0; i < titles.length; i++) {
                // Title i goes to cell index[i] - 1. For example, index {1, 3, 4} puts titles[0]
                // in tv1, titles[1] in tv3 and titles[2] in tv4. Without an index array, title i
                // goes to cell i, and titles that map outside the six cells are skipped.
                int cell = index != null && i < index.length ? index[i] - 1 : i;
                if (cell >= 0 && cell < cells.length && cells[cell] != null) {
                    cells[cell].setText(titles[i]);
                }
            }
            addHeaderView(header);
        }
    }

    /**
     * Position 0 is tv1, the number cell, through position 5 for tv6. Each later step checks for
     * null, so a layout missing an id still works.
     */
    private static TextView[] cellsOf(View row) {
        return new TextView[]{row.findViewById(R.id.tv1), row.findViewById(R.id.tv2), row.findViewById(R.id.tv3),
                row.findViewById(R.id.tv4), row.findViewById(R.id.tv5), row.findViewById(R.id.tv6)};
    }

    /** Shows the cells named by indexArrayForTextView (all cells when it is null), with their weights and backgrounds. */
    private void layoutCells(TextView[] cells, T item) {
        int[] index = indexArrayForTextView();
        int[] weights = tableColumWeight();
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) {
                // With an index array, every cell starts hidden so that only the named ones show.
                // Without one, all six cells show at their layout widths.
                cells[i].setVisibility(index == null ? View.VISIBLE : View.GONE);
            }
        }
        if (index == null) {
            return;
        }
        for (int i = 0; i < index.length; i++) {
            // This turns the 1-based index into an array position. Values of 0 or above 6 are
            // ignored.
            int cell = index[i] - 1;
            if (cell < 0 || cell >= cells.length || cells[cell] == null) {
                continue;
            }
            TextView tv = cells[cell];
            tv.setVisibility(View.VISIBLE);
            // The weight follows title order, not the cell number. Width 0 lets the weight alone
            // decide the share. For example, weights {1, 2, 2} give the first named cell one fifth
            // of the row.
            if (weights != null && i < weights.length && tv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                lp.width = 0;
                lp.weight = weights[i];
                tv.setLayoutParams(lp);
            }
            if (item != null) {
                Drawable background = getBackgroundDrawable(item, i);
                if (background != null) {
                    tv.setBackground(background);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView[] cells = cellsOf(helper.itemView);
        layoutCells(cells, item);
        // Single-item mode runs after layoutCells and hides every cell except the number cell.
        if (isShowOneItem()) {
            for (int i = 1; i < cells.length; i++) {
                if (cells[i] != null) {
                    cells[i].setVisibility(View.GONE);
                }
            }
        }
        // Cells are passed in position order, followed by the fl, llTop and ucb views of the row
        // and the current searchType.
        onBindView(item, cells[0], cells[1], cells[2], cells[3], cells[4], cells[5],
                helper.getView(R.id.fl), helper.getView(R.id.llTop), (UnClickCheckBox) helper.getView(R.id.ucb), searchType);
    }

    /** Background of the cell at index (title order); null keeps the layout's. */
    protected Drawable getBackgroundDrawable(T item, int index) {
        return null;
    }

    public void onBindView(T item, TextView txtNum, TextView txtColumn1, TextView txtColumn2, TextView txtColumn3,
                           TextView txtColumn4, TextView txtColumn5, View layoutCoverBack, View layoutCoverFront,
                           UnClickCheckBox checkBox, int searchType) {
    }

    /**
     * An empty array means no header row.
     */
    protected String[] tableTitleColumn1() {
        return new String[]{};
    }

    protected int[] tableColumWeight() {
        return null;
    }

    protected int[] indexArrayForTextView() {
        return null;
    }

    public boolean isShowOneItem() {
        return false;
    }

    public boolean isTableLize() {
        return false;
    }
}
